/*
 * Stand-in for JetpackMvvm's NetState (me.hgj.jetpackmvvm.network.manager): whether the network is up.
 */
package me.hgj.jetpackmvvm.network.manager

class NetState(var isSuccess: Boolean = true)
