/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.android.sweeper;

import com.calverex.smart.android.sweeper.bean.SweeperDataBean;

public interface IThingSweeperDataListener {
    void onSweeperDataReceived(SweeperDataBean data);
}
