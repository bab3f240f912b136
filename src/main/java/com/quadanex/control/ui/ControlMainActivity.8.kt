package com.quadanex.control.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import me.hgj.jetpackmvvm.ext.view.gone

/**
 * Drives the fault panel from one code at a time. currentFault holds the last code applied.
 */
class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    /**
     * Starts at -2, which no branch handles, so the first call always gets past the duplicate
     * check, whatever it carries, null included.
     */
    private var currentFault: Int? = -2
    /**
     * Shows the fault title and description for the given fault code; 21xx codes update the device status text instead.
     */
    fun handleFault(fault: Int?) {
        // A repeated code does nothing. The views, the status text and the offline flag stay as
        // the earlier call left them, and showTitleException is not called again.
        if (currentFault == fault) {
            return
        }
        // Zero hides the panel and every other value, null included, shows it. Branches below and
        // the final empty check may hide it again.
        findViewById<ConstraintLayout>(R.id.cl_fault_layout).visibility = if (fault == 0) View.GONE else View.VISIBLE
        currentFault = fault
        // Both texts are cleared on every change so that a code that sets only the title, or
        // nothing, never shows leftover text from the previous fault. The empty check at the end
        // depends on this clearing.
        findViewById<TextView>(R.id.tv_error_title).text = ""
        findViewById<TextView>(R.id.tv_error_content).text = ""
        // The offline flag is cleared for every new code before the when, so only -1 leaves it
        // set. Moving this below the when would undo the -1 branch.
        MqttManager.setDeviceOffline(false)
        // A code with no branch here, such as 1, 524 or 528, sets no text and ends up with the
        // panel hidden by the final check.
        when (fault) {
            -1 -> {
                // -1 is the only code that marks the device offline in MqttManager.
                MqttManager.setDeviceOffline(true)
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.control_clean_device_offline)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.control_clean_device_offline_describe)
            }
            // 0 sets nothing. The panel was already hidden by the visibility step, and the empty
            // check hides it again.
            0 -> {}//Err 0 Normal
            2 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_quiet)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.falut_title_quiet_turn_off)
            }
            500 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_500)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_500)
            }
            501 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_501)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_501)
            }
            502 -> {
                // 502 uses the strings named for both 502 and 518, while 518 below has its own
                // title and description.
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_502_518)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_502_518)
            }
            503 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_503)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_503)
            }
            504 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_504)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_504)
            }
            505 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_505)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_505)
            }
            506 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_506)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_506)
            }
            507 -> {
                // 507 sets only the title, so the panel shows with an empty description. The same
                // holds for 525, 526, 550, 551, 567 to 570, 574, 590 to 594, 2000, 2003, 2013,
                // 2015 and 2114.
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_507)
            }
            508 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_508)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_508)
            }
            509 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_509)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_509)
            }
            510 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_510)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_510)
            }
            // 511 and 512 share one title and description.
            511, 512 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_511_512)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_511_512)
            }
            513 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_513)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_513)
            }
            514 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_514)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_514)
            }
            515 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_515)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_515)
            }
            // 516 sets no text, so the final empty check hides the panel just as for a code with
            // no branch.
            516 -> {
            }
            517 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_517)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_517)
            }
            518 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_518)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_518)
            }
            519 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_519)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_519)
            }
            520 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_520)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_520)
            }
            521 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_521)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_521)
            }
            522 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_522)
                // 522 takes its description from a fault_detailed string rather than a
                // fault_summery one.
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_detailed_522)
            }
            523 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_523)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_523)
            }
            525 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_525)
            }
            526 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_526)
            }
            // 527 reuses the 514 title and description.
            527 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_514)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_514)
            }
            529 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_529)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_529)
            }
            531 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_531)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_531)

            }
            533 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_533)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_533)

            }
            534 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_534)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_534)
            }
            550 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_550)

            }
            551 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_551)
            }
            559 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_559)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_559)

            }
            560 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_560)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_560)
            }
            561 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_561)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_561)
            }
            562 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_562)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_562)
            }
            563 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_563)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_563)
            }
            564 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_564)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_564)
            }
            565 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_565)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_565)
            }
            566 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_566)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_566)
            }
            567 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_567)
            }
            568 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_568)
            }
            569 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_569)
            }
            570 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_570)
            }
            572 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_572)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_572)
            }
            573 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_573)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_573)
            }
            574 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_574)
            }
            581 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_581)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_581)
            }
            582 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_582)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_582)
            }
            583 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_583)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_583)
            }
            584 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_584)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_584)
            }
            585 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_585)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_585)
            }
            586 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_586)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_586)
            }
            587 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_587)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_587)
            }
            588 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_588)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_588)
            }
            589 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_589)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_589)
            }
            590 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_590)
            }
            591 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_591)
            }
            592 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_592)
            }
            593 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_593)
            }
            594 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_594)
            }
            601 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_601)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_601)
            }
            602 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_602)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_602)
            }
            603 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_603)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_603)
            }
            604 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_604)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_604)
            }
            605 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_605)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_605)
            }
            611 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_611)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_611)
            }
            612 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_612)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_612)
            }
            2000 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2000)
            }
            2003 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2003)
            }
            2007 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2007)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_2007)
            }
            2012 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2012)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_2012)
            }
            2013 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2013)
            }
            2014 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2014)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_2014)
            }
            2015 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2015)
            }
            2017 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2017)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_2017)
            }
            // 2100 to 2112 write the device status line instead of the fault texts and hide the
            // panel. The fault texts stay empty, so the final check hides it as well.
            2100 -> {
                findViewById<TextView>(R.id.tv_dev_status).text = getString(R.string.fault_title_2100)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2101 -> {
                findViewById<TextView>(R.id.tv_dev_status).text = getString(R.string.fault_title_2101)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2102 -> {
                // 2102 and 2104 show the same go-charging status text.
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.control_home_status_go_charging)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2103 -> {
                findViewById<TextView>(R.id.tv_dev_status).text = getString(R.string.control_home_status_charging)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
                // Of the status codes, only 2103 and 2105 call showDustingTitle.
                showDustingTitle()
            }
            2104 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.control_home_status_go_charging)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2105 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2105)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
                showDustingTitle()
            }
            2106 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2106)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2107 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2107)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2108 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2108)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2109 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2109)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2110 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2110)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2111 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2111)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2112 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2112)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            // Unlike 2100 to 2112, 2114 writes the fault title and leaves the device status text
            // unchanged, so the panel stays visible.
            2114 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2114)
            }
        }
        // Called for every changed code, status codes too. A null code is passed as 0.
        showTitleException(fault ?: 0)
        // Final guard. A code with no branch, null, 0, 516 and every code from 2100 to 2112 leave
        // both texts empty after the clearing above, so the panel is hidden here even though the
        // visibility step at the top showed it for any non-zero value. Codes that set only a title
        // keep the panel visible with an empty description.
        if (findViewById<TextView>(R.id.tv_error_title).text.isEmpty() && findViewById<TextView>(
                R.id.tv_error_content).text.isEmpty()){
            findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
        }
    }
}
