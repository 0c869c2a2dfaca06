/*
 * Binds DevBean entries to rows that show device name, user name and device id, and turns the
 * adapter's last row into an add button in place of a device row.
 */
package com.torlerio.ehuitongpos.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.ehuitongpos.R;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;

import java.util.List;

/**
 * 授权可用设备页面的适配器
 */
public class DevicesManageAdapter extends BaseQuickAdapter<DevicesBean.DevBean, BaseViewHolder> {
    public DevicesManageAdapter(int layoutId, List<DevicesBean.DevBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevicesBean.DevBean item) {
        // The check is made against the adapter's full row count, so whichever row is last takes
        // the add layout; its item is still read below, so it must be a non-null DevBean.
        if (helper.getAdapterPosition() == getItemCount() - 1) {//最后一条为添加按钮 设备名称跟设备编号合并变成一个tv布局
            helper.setGone(R.id.tv_item_device_add, true);
            helper.setGone(R.id.lin_item_device_user, false);
            helper.setGone(R.id.lin_item_device_name, false);

        } else {
            helper.setGone(R.id.tv_item_device_add, false);
            helper.setGone(R.id.lin_item_device_user, true);
            helper.setGone(R.id.lin_item_device_name, true);
        }
        helper
                .setText(R.id.tv_item_devices_name, item.getDevName())
                .setText(R.id.tv_item_devices_user, item.getUserName())
                .setText(R.id.tv_item_devices_no, item.getDevId());
    }
}
