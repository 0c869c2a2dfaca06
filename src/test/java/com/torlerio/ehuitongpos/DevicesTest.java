/*
 * Drives the device screens end to end against the merchant server replacement: each test logs in
 * as the seeded account with every tab, opens the device list from Setting, then scans, binds,
 * renames, unbinds or deletes, and checks both the rows shown and the server's Store. A scan works
 * by aiming the stub camera at a QR image encoded from the code before the scanner activity
 * starts. Row checks join every visible text under the list with single spaces and wait until that
 * string equals the expected one, since lists fill from requests answered in real time.
 */
package com.torlerio.ehuitongpos;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.torlerio.ehuitongpos.mvp.ui.activity.DeviceDetailActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.DeviceScanActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.DevicesAppManageListActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.DevicesListManageActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.MainActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import stubdevice.ScanCamera;
import stubserver.merchant.Store;

import static com.torlerio.ehuitongpos.AppTestSupport.click;
import static com.torlerio.ehuitongpos.AppTestSupport.freshStart;
import static com.torlerio.ehuitongpos.AppTestSupport.lastToast;
import static com.torlerio.ehuitongpos.AppTestSupport.loginAs;
import static com.torlerio.ehuitongpos.AppTestSupport.next;
import static com.torlerio.ehuitongpos.AppTestSupport.texts;
import static com.torlerio.ehuitongpos.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice-box devices: scan one to bind it with apps, its detail (rename, unbind an app, delete), refusals. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    /**
     * The device list opened by devices(); scan() starts the scanner from it and shows() reads it,
     * so devices() has to run first in each test.
     */
    private DevicesListManageActivity list;

    @Before
    public void setUp() {
        // Puts the server back to its seed, so the account starts with no device bound, which is
        // why the first test expects the empty list.
        freshStart();
    }

    /**
     * Reaches the device list through the Mine tab and Setting, the same path a user takes,
     * waiting for each screen to be started.
     */
    private void devices() {
        MainActivity main = MainScreenTest.mine(loginAs("13800000003"));
        // Granted up front so the add entry opens the scanner rather than a permission request;
        // deniedCameraDoesNotOpenTheScanner revokes it again afterwards.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.tvSetting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.tv_devices_manage).performClick();
        list = next(setting, DevicesListManageActivity.class);
    }

    /**
     * The wait compares the whole joined text at once; with no devices it reads "暂无设备 添加设备", the
     * empty-state message and its add entry.
     */
    private static void shows(Activity screen, String expected) {
        View rows = screen.findViewById(R.id.rv_devices);
        waitFor(expected, () -> expected.equals(String.join(" ", texts(rows))));
    }

    /** Puts the device's code in front of the camera and opens the scanner from the list's add entry. */
    private DeviceScanActivity scan(String code) {
        // The code is put in front of the camera before the scanner is opened, so it is already
        // there when the scanner starts reading.
        ScanCamera.aim(QRCodeEncoder.syncEncodeQRCode(code, 300));
        ViewGroup rows = list.findViewById(R.id.rv_devices);
        // With no devices the empty-state add entry exists; once devices are listed it is gone and
        // the add entry is the last row, after the device rows, as the "+ 添加设备" at the end of the
        // expected texts shows.
        View add = list.findViewById(R.id.tvEmptyAddDevice);
        (add != null ? add : rows.getChildAt(rows.getChildCount() - 1)).performClick();
        return next(list, DeviceScanActivity.class);
    }

    /**
     * Waits for the scanner to hand over to the bind screen, types the number and name, selects
     * all apps and confirms; it returns without waiting for the server's answer, so callers wait
     * on the list or a toast.
     */
    private static DevicesAppManageListActivity bind(DeviceScanActivity scan, String no, String name) {
        DevicesAppManageListActivity bind = next(scan, DevicesAppManageListActivity.class);
        ((EditText) bind.findViewById(R.id.et_device_detail_no)).setText(no);
        ((EditText) bind.findViewById(R.id.et_device_detail_name)).setText(name);
        click(bind, R.id.tv_tv_device_app_choose_all);
        click(bind, R.id.tv_tv_device_app_confirm);
        return bind;
    }

    /**
     * Looks the device up in the server's store by id; null when none is held, which the delete
     * and refusal checks rely on.
     */
    private static Store.Device device(String devId) {
        for (Store.Device d : AppTestSupport.server().store.devices) if (d.devId.equals(devId)) return d;
        return null;
    }

    @Test
    public void scannedDeviceIsBoundWithAppsAndListed() {
        devices();
        shows(list, "暂无设备 添加设备");
        // The scanned URL carries the id as its devId parameter, and the same id is typed as the
        // number on the bind screen.
        bind(scan("http://pay.szzt.com.cn/sound?devId=ZS0000000001"), "ZS0000000001", "前台音箱");
        shows(list, "前台音箱 ZS0000000001 使用者： 赵管理 + 添加设备");
        // Choosing all apps binds both of the account's apps, in this order.
        assertEquals(List.of("A1001", "A1002"), device("ZS0000000001").appIds);
        // A bare id with the same prefix is read as well; this one is now bound, so the scanner
        // shows the toast and closes.
        DeviceScanActivity again = scan("ZS0000000001");
        waitFor("already bound", () -> "设备已绑定".equals(lastToast()));
        assertTrue(again.isFinishing());
    }

    @Test
    public void renameUnbindAnAppAndDeleteChangeTheDetailAndTheList() {
        // Seeded straight into the server's store before login, so the list's first load already
        // shows it, bound to two apps.
        Store.Device d = new Store.Device();
        d.devId = "ZS0000000002";
        d.devName = "收银台音箱";
        d.userName = "赵管理";
        d.custId = "C1001";
        d.appIds.addAll(List.of("A1001", "A1002"));
        AppTestSupport.server().store.devices.add(d);
        devices();
        shows(list, "收银台音箱 ZS0000000002 使用者： 赵管理 + 添加设备");
        ((ViewGroup) list.findViewById(R.id.rv_devices)).getChildAt(0).performClick();
        DeviceDetailActivity detail = next(list, DeviceDetailActivity.class);
        shows(detail, "门店收银 线上商城");

        // The edit entry opens a dialog fragment; the loop keeps the dialog of the last
        // DialogFragment found, where the new name is typed.
        click(detail, R.id.tv_device_detail_edit);
        Dialog rename = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) rename = ((DialogFragment) f).getDialog();
        }
        ((EditText) rename.findViewById(R.id.edPassword)).setText("后厨音箱");
        rename.findViewById(R.id.btnSuccess).performClick();
        // The list behind the detail screen picks up the new name as well.
        shows(list, "后厨音箱 ZS0000000002 使用者： 赵管理 + 添加设备");

        ((ViewGroup) detail.findViewById(R.id.rv_devices)).getChildAt(0).performLongClick();
        // A long click on the first app row opens a popup; clicking its content unbinds that app,
        // A1001, leaving A1002.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        shows(detail, "线上商城");
        // d is the very object added to the store, so the server's change is seen here directly.
        assertEquals(List.of("A1002"), d.appIds);

        // The toolbar's right entry asks before deleting; the view with text "确认" in the latest
        // dialog confirms.
        click(detail, R.id.llyt_tool_bar_right);
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确认", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        // After the delete the detail screen finishes, the list returns to its empty state and the
        // store no longer holds the device.
        shows(list, "暂无设备 添加设备");
        assertTrue(detail.isFinishing());
        assertNull(device("ZS0000000002"));
    }

    @Test
    public void deniedCameraDoesNotOpenTheScanner() {
        devices();
        // Denied after devices() granted it, so the add entry now asks for the permission instead
        // of opening the scanner.
        shadowOf(list.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shows(list, "暂无设备 添加设备");
        click(list, R.id.tvEmptyAddDevice);
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(list).getNextStartedActivity().getAction());
        // The request is answered by hand with code 101 and a denial; after that nothing else may
        // be started.
        list.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void codeWithAnotherPrefixIsRefused() {
        devices();
        // The count is taken first so the check below proves the refusal came without any request
        // to the server.
        int requests = AppTestSupport.server().requestCount();
        DeviceScanActivity scan = scan("YX0000000003");
        waitFor("the refusal", () -> "二维码不正确".equals(lastToast()));
        assertEquals(requests, AppTestSupport.server().requestCount());
        // Unlike the already-bound case, the scanner stays open after this refusal, ready for
        // another code.
        assertFalse(scan.isFinishing());
    }

    @Test
    public void deviceBoundToAnotherMerchantIsRefused() {
        devices();
        // The store holds ZS0000000099 as bound to another customer (C9999, checked at the end);
        // the scanner asks the server, shows the toast, closes and starts no bind screen.
        DeviceScanActivity scan = scan("ZS0000000099");
        waitFor("the refusal", () -> "设备已绑定其他".equals(lastToast()));
        assertTrue(scan.isFinishing());
        assertNull(shadowOf(scan).getNextStartedActivity());
        // Its number typed over a free one on the bind screen is refused by the server too.
        DevicesAppManageListActivity bind = bind(scan("ZS0000000004"), "ZS0000000099", "前台音箱");
        // The server's message is longer than the scanner's toast, which tells the two refusals
        // apart.
        waitFor("the server's refusal", () -> "设备已绑定其他商户".equals(lastToast()));
        assertFalse(bind.isFinishing());
        // The refused bind leaves the device with its other owner.
        assertEquals("C9999", device("ZS0000000099").custId);
    }
}
