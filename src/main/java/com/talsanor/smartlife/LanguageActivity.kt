/*
 * Activities extending this get a base context whose configuration uses the locale from
 * getUsedLocale, so their resources load in that language. A null locale keeps the system context
 * unchanged.
 */
package com.talsanor.smartlife

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.talsanor.smartlife.utils.getUsedLocale

abstract class LanguageActivity : AppCompatActivity() {
  override fun attachBaseContext(newBase: Context) {
    val used = getUsedLocale()
    var cf: Context = newBase
    if (used != null) {
      val configuration = cf.resources.configuration
      configuration.setLocale(used)
      cf = cf.createConfigurationContext(configuration)
    }
    super.attachBaseContext(cf)
  }
}
