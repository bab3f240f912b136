/*
 * Declares an empty view model that adds nothing to its BaseViewModel.
 */
package com.quadanex.common.app.event

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AppViewModel : BaseViewModel()
