/*
 * Binds cleaning-history records to rows of a list, turning each record's raw numbers into a date,
 * a cleaning-mode label, a completion icon, an area figure and a time figure. BaseQuickAdapter
 * calls convert once for each row it shows. The label depends on the record's mode and way fields,
 * on the current project name, and on whether the app shows English text. The privacy settings of
 * the current device decide whether the row's next arrow is hidden.
 */
package com.quadanex.settings.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.quadanex.settings.bean.RecordBean
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import me.hgj.jetpackmvvm.ext.view.gone
import timber.log.Timber

/**
 * The list is handed to BaseQuickAdapter together with the item_record_list layout, and each row
 * is built from one RecordBean.
 */
class RecordListAdapter(data: MutableList<RecordBean>) :
    BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_record_list, data) {


    /**
     * New formatters are made on each call, so no formatter state is shared between rows.
     */
    override fun convert(holder: BaseViewHolder, item: RecordBean) {
        // Date expects epoch milliseconds, so the stored start time is read as seconds and scaled;
        // for example, 1700000000 becomes 1700000000000 ms.
        val date = Date(item.recordStartTime * 1000L)
        // No locale or time zone is given, so the device defaults apply to the "MM-dd HH:mm"
        // output.
        val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
        val dateStr = simpleDateFormat.format(date)
        val decimalFormat = DecimalFormat("#0.0")
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        // The area is divided by 100 and then shown with one decimal place, rounding half up; for
        // example, 1234 becomes 12.34 and is shown as "12.3".
        val decimal = item.recordCleanArea.toFloat() / (10 * 10)

        Timber.d("item.recordCleanArea ${item.recordCleanArea} , ${item.recordUseTime / 60}")
        holder.setText(R.id.tv_clean_date, dateStr)

        // In English mode most labels are fixed English strings and only mopping comes from a
        // resource; in other languages every label comes from a string resource.
        val cleanMode: String = if (IotBase.isEnglishTextOfLanguage()) {
            when (item.recordCleanMode) {
                1 -> {
                    // On projects "330A" and "3i.330A", mode 1 always gives the auto label,
                    // whatever the clean way.
                    when (IotBase.getProjectName()) {
                        "330A", "3i.330A" -> {
                            "Auto cleaning"
                        }
                        else -> {
                            when (item.recordCleanWay) {
                                2 -> {
                                    context.getString(R.string.control_clean_mode_mopping)//Mopping Mode
                                }
                                else -> "Auto cleaning"
                            }
                        }
                    }
                }
                2 -> "Edge cleaning"
                3 -> "Area cleaning"
                4 -> "Spot cleaning"
                5 -> "Create map"
                6 -> "Room customization"
                else -> {
                    // Any mode outside 1 to 6 falls back to the same check: clean way 2 gives
                    // mopping, and any other value gives auto.
                    when (item.recordCleanWay) {
                        2 -> {
                            context.getString(R.string.control_clean_mode_mopping)//Mopping Mode
                        }
                        else -> "Auto cleaning"
                    }
                }
            }
        } else {
            when (item.recordCleanMode) {
                1 -> {
                    when (IotBase.getProjectName()) {
                        "330A", "3i.330A" -> {
                            context.getString(R.string.control_clean_mode_auto)
                        }
                        else -> {
                            when (item.recordCleanWay) {
                                2 -> {
                                    context.getString(R.string.control_clean_mode_mopping)//拖地模式
                                }
                                else -> context.getString(
                                    R.string.control_clean_mode_auto
                                )
                            }
                        }
                    }
                }
                2 -> context.getString(R.string.control_clean_mode_edge)
                3 -> context.getString(R.string.control_clean_mode_area)
                4 -> context.getString(R.string.control_clean_mode_point)
                5 -> context.getString(R.string.control_clean_mode_explore)
                6 -> context.getString(R.string.control_clean_mode_room)
                else -> {
                    when (item.recordCleanWay) {
                        2 -> {
                            context.getString(R.string.control_clean_mode_mopping)//拖地模式
                        }
                        else -> context.getString(
                            R.string.control_clean_mode_auto
                        )
                    }
                }
            }
        }
        // Only a task status of 1 shows the complete icon; every other status, including 0 and
        // negative values, shows the exception icon.
        val iconRes = when (getCleanIsComplete(item.recordTaskStatus)) {
            1 -> R.mipmap.iv_clean_record_compelete
            else -> R.mipmap.iv_clean_record_exception_finish
        }
        holder.getView<ImageView>(R.id.iv_record_compelete_state).setImageResource(iconRes)
        holder.setText(R.id.tv_record_clean_text, cleanMode)
        holder.setText(R.id.tv_record_clean_area, decimalFormat.format(decimal))
        // This is integer division, so any remainder is dropped; for example, 125 shows as "2".
        holder.setText(R.id.tv_record_clean_time, (item.recordUseTime / 60).toString())

        // If the privacy object is null, the arrow is left untouched.
        val privacy = IotBase.getCurrentDevProperties().privacy
        if (privacy != null) {
            if (privacy.map_uploads == 1) {
                holder.getView<View>(R.id.iv_record_next).gone()
            }
        }
    }

    /**
     * 是否清扫完成
     */
    fun getCleanIsComplete(recordTaskStatus: Int): Int {
        // Maps status 1 to 1 and every other value to 0; convert uses the result to choose the
        // row's icon.
        return when (recordTaskStatus) {
            1 -> 1
            else -> 0
        }
    }
}
