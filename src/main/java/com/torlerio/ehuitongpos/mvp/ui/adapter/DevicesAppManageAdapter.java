/*
 * Binds each UserApp to a list row that shows its app name and, when selection is on, a choose
 * icon. The icon image and the row background depend on whether the list was opened to view a
 * device or to pick apps to authorize. Both mode flags are fixed in the constructor, so switching
 * modes needs a new adapter.
 */
package com.torlerio.ehuitongpos.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.ehuitongpos.R;
import com.torlerio.ehuitongpos.mvp.model.entity.UserApp;

import java.util.List;

/**
 * 授权可用名单
 */
public class DevicesAppManageAdapter extends BaseQuickAdapter<UserApp, BaseViewHolder> {
    private boolean mIsShowChoose; // 是否显示选择状态
    private boolean mIsFromDetail = false; //是否来自查看，否则来自选择授权应用

    public DevicesAppManageAdapter(int layoutId, List<UserApp> data, boolean isFromDetail, boolean isShowChoose) {
        super(layoutId, data);
        this.mIsFromDetail = isFromDetail;
        this.mIsShowChoose = isShowChoose;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserApp item) {
        // Rows are recycled, so the white background is restored first; otherwise a gray row from
        // a non-creator item would stay gray when it is reused for another item.
        helper.getView(R.id.lin_item_devices_app_bg).setBackgroundColor(mContext.getResources().getColor(R.color.white)); //重置背景颜色
        helper.setText(R.id.tvDeviceAppName, item.getAppName());
        //不显示选择状态
        if (!mIsShowChoose) {
            helper.setVisible(R.id.ivDeviceAppChoose, false);
        } else {
            helper.setVisible(R.id.ivDeviceAppChoose, true);//显示选择状态
            // Example: when viewing a device, isCreator false gives a gray row and icon_check_grey
            // whatever isChecked says; with isCreator true, isChecked true gives icon_checked and
            // false falls through to icon_uncheck2.
            if (mIsFromDetail/*来自查看设备*/) {
                if (!item.isCreator()/*来自查看，非创建者*/) {
                    helper.getView(R.id.lin_item_devices_app_bg).setBackgroundColor(mContext.getResources().getColor(R.color.gray_F5F5F5)); //灰色背景
                    helper.setImageResource(R.id.ivDeviceAppChoose, R.drawable.icon_check_grey);//不可用方式显示
                    return;
                } else {
                    if (item.isChecked()) {
                        helper.setImageResource(R.id.ivDeviceAppChoose, R.drawable.icon_checked);
                        return;
                    }
                }
            } else {
                if (item.isChecked()) {
                    helper.setImageResource(R.id.ivDeviceAppChoose, R.drawable.icon_checked);
                    return;
                }
            }
            //来自创建，默认未选中
            //来自查看，创建者，未选中
            helper.setImageResource(R.id.ivDeviceAppChoose, R.drawable.icon_uncheck2);
        }
    }
}
