/*
 * Builds a robot's clean history from log files stored in OSS. The object listing for a serial
 * number is sorted on a background thread. Each matching .txt name is split on underscores into
 * start and end stamps, area, a flag word, an optional duration and an optional error code, and
 * the records are posted to cleanList. resolveCleanType turns the flag word's last four binary
 * digits into a localized label, and records it cannot label are dropped. A listing failure posts
 * an empty list and shows a toast with a numbered network error.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.annimon.stream.Stream;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.vm.CleanRecordViewModel;
import com.talsanor.smartlife.robot.bean.CleanRecordModel;
import com.talsanor.smartlife.robot.oss.OssManager;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class AliCleanRecordViewModel extends CleanRecordViewModel {
    //清扫记录文件名过滤集合，为空时不过滤
    public final List<String> CleanNoteList = new ArrayList<>();

    public AliCleanRecordViewModel(SavedStateHandle mState) {
        super(mState);
    }

    /**
     * Results arrive only through the callback, and cleanList receives one post for each completed
     * callback: either the parsed list or an empty one.
     */
    void getCleanNoteListFromOss(final String sn) {
//调用oss接口获取历史清扫日志
        OssManager.of().listObjects(sn, 500,
                new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
                    @Override
                    public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                        List<CleanRecordModel> list = new ArrayList<>();
                        String prefix = request.getPrefix();
                        // Parsing and the nested .bkmap lookup run on ThreadPool, off the callback
                        // thread, which is why the result is delivered with postValue.
                        ThreadPool.execute(() -> {
                            // Sorts by the third underscore field of the full key, larger values
                            // first. Keys whose field fails to parse are placed last.
                            for (OSSObjectSummary next : Stream.of(result.getObjectSummaries()).sorted((o1, o2) -> {
                                String[] split = o1.getKey().split("_");
                                String[] split2 = o2.getKey().split("_");
                                int i1 = Integer.MIN_VALUE;
                                int i2 = Integer.MIN_VALUE;
                                try {
                                    i1 = Integer.parseInt(split[2]);
                                } catch (Exception e) {
                                    Timber.w(e);
                                }
                                try {
                                    i2 = Integer.parseInt(split2[2]);
                                } catch (Exception e) {
                                    Timber.w(e);
                                }
                                // Comparing i2 against i1 gives descending order, and
                                // Integer.compare avoids the overflow that i2 - i1 would hit with
                                // the MIN_VALUE default. For example, field values 300, 100 and
                                // one unparsable key come out as 300, 100, then the unparsable
                                // one.
                                return Integer.compare(i2, i1);

                            }).toList()) {
                                try {
                                    String key = next.getKey();
                                    // Removing the request prefix leaves the bare object name,
                                    // which is what CleanNoteList entries and the parsing below
                                    // are matched against.
                                    String replace = key.replace(prefix, "");
                                    if (!CleanNoteList.isEmpty() && !CleanNoteList.contains(replace)) {
                                        continue;
                                    }
                                    LogUtil.e("清扫记录", replace);
                                    // Only .txt names with underscores are records; .bkmap objects
                                    // in the same listing are skipped here and picked up further
                                    // down as companions.
                                    if (!replace.contains("_") || !replace.endsWith(".txt")) {
                                        continue;
                                    }
                                    String name = replace.replace(sn, "").replace(".txt", "");
                                    String[] split = name.split("_");
                                    // Fields 2, 3, 4 and 6 are required, so fewer than seven
                                    // fields means the name is not a record; fields 7 and 8 are
                                    // optional extras.
                                    if (split.length < 7) {
                                        continue;
                                    }

                                    // Field 6 is a decimal flag word. Its 32-character binary form
                                    // feeds both the clean-type lookup and the record-type digit
                                    // at index 27.
                                    String s = ByteUtil.intTo32BitBinary(Integer.parseInt(split[6]));

                                    String cleanTypeS = resolveCleanType(s);
                                    // An unrecognized clean-type pattern drops the record instead
                                    // of showing an unlabeled entry.
                                    if (StringUtil.isEmpty(cleanTypeS)) {
                                        continue;
                                    }

                                    //解析时间
                                    int min = Integer.parseInt(split[2]);
                                    int max = Integer.parseInt(split[3]);
                                    // Field 2 is the start stamp formatted for display. Fields 2
                                    // and 3 are seconds apart, as the division by 60 into minutes
                                    // shows.
                                    String times = TimeUtil.stampToDate4(min);
                                    //解析面积
                                    int area = Integer.parseInt(split[4]);
                                    //解析时间差
                                    int timeDifference = (max - min) / 60;
                                    LogUtil.e("标记位", s);
                                    // Duration defaults to end minus start in whole minutes, so
                                    // 1000 and 1659 give 659 / 60 = 10. When field 7 exists it
                                    // replaces that value, so 720 gives 12.
                                    if (split.length > 7) {
                                        timeDifference = Integer.parseInt(split[7]) / 60;
                                    }
                                    //标记位第27位为记录类型，有错误码时以错误码为准
                                    int bitDepth = 0;
                                    String sub = String.valueOf(s.charAt(27));
                                    // A non-digit at index 27 throws here, and the surrounding
                                    // catch skips just this record.
                                    bitDepth = Integer.parseInt(sub);
                                    int errorCode = 0;
                                    if (split.length > 8) {
                                        errorCode = Integer.parseInt(split[8]);
                                        // When field 8 is present, the error code decides the
                                        // record type instead of the flag digit: 13, 200 or 202
                                        // give type 1, and any other code gives 0.
                                        bitDepth = errorCode == 13 || errorCode == 200 || errorCode == 202 ? 1 : 0;
                                    }
                                    // A companion object whose key is this key with .txt replaced
                                    // by .bkmap marks the record as having a restorable map. The
                                    // search scans the whole unsorted listing once per record.
                                    OSSObjectSummary próbaMap = Stream.of(result.getObjectSummaries())
                                            .filter(s1 -> s1.getKey().equals(key.replace(".txt", ".bkmap")))
                                            .findFirst().orElse(null);

                                    CleanRecordModel item = new CleanRecordModel();
                                    item.setCleanType(cleanTypeS);
                                    item.setSn(sn);
                                    item.setTime(times);
                                    item.setArea(area);
                                    item.setClearTime(timeDifference);
                                    item.setFileName(key);
                                    item.setFileSize(next.getSize());
                                    // The title is the label, then area and minutes; area 25 and
                                    // duration 10 give the label followed by 25㎡/10min.
                                    item.setTitle(cleanTypeS + " " + area + "㎡/" + timeDifference + "min");
                                    item.setType(bitDepth);
                                    item.setErrorCode(errorCode);
                                    if (próbaMap != null) {
                                        item.setRevertMap(true);
                                        item.setRevertMapUrl(próbaMap.getKey());
                                    }
                                    list.add(item);
                                } catch (Exception e) {
                                    LogUtil.e("清扫记录", e.getMessage());
                                }
                            }
                            // Posted even when every entry was filtered out, so an empty listing
                            // shows as an empty history.
                            cleanList.postValue(list);
                        });

                    }

                    @Override
                    public void onFailure(ListObjectsRequest request, ClientException clientException, ServiceException serviceException) {
                        // The empty list is posted before the toast, so cleanList gets a value on
                        // every failure path.
                        cleanList.postValue(new ArrayList<>());
                        if (clientException != null) {
// 本地异常如网络异常等。
                            Timber.w(clientException);
                            // Codes 057, 056 and 055 tell client-side, service-side and
                            // unclassified failures apart in the toast.
                            showToast(getString(R.string.Net_error_code, "057"));
                        } else if (serviceException != null) {
// 服务异常。
                            LogUtil.e("ErrorCode", serviceException.getErrorCode());
                            LogUtil.e("RequestId", serviceException.getRequestId());
                            LogUtil.e("HostId", serviceException.getHostId());
                            LogUtil.e("RawMessage", serviceException.getRawMessage());
                            showToast(getString(R.string.Net_error_code, "056"));
                        } else {
                            showToast(getString(R.string.Net_error_code, "055"));
                        }
                    }
                });
    }

    /**
     * Returns an empty string for empty or non-32-character input and for any pattern not listed
     * below; the caller treats that as a reason to skip the record.
     */
    String resolveCleanType(String s) {
        if (StringUtil.isEmpty(s)) {
            return "";
        }
        if (s.length() != 32) {
            return "";
        }
        String cleanTypeS = "";
        // substring(28) takes the last four characters. For a flag string ending in 10001 that is
        // 0001, a full clean, and index 27 just before it is the 1 read as the record type.
        String sub = s.substring(28);
        switch (sub) {
            case "0001":
            case "0111":
            case "1001":
//一键全清
                cleanTypeS = getString(R.string.clean_type_full_sub);
                break;
            case "1000":
//分区清扫
                cleanTypeS = getString(R.string.clean_type_zone_sub);
                break;
            case "0010":
            case "0100":
//指定点
                cleanTypeS = getString(R.string.clean_type_spec_point_sub);
                break;
            case "0011":
//指定区域
                cleanTypeS = isSelfDesign() ?
                        getString(R.string.clean_type_spec_area_sub2) :
                        getString(R.string.clean_type_spec_area_sub);
                break;
            case "1011":
//自定义
                cleanTypeS = getString(R.string.clean_type_custom);
                break;
        }
        return cleanTypeS;
    }
}
