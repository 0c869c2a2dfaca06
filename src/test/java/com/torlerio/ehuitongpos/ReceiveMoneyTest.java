/*
 * Drives the merchant app's receive-money screen under Robolectric against the stub merchant
 * server, using the shared helpers in AppTestSupport. setUp logs in and grants camera access
 * first, so each test starts on MainActivity with a working scanner. The tests type an amount on
 * the keypad by view id, then go one of three ways. One scans a payer code that ScanCamera is
 * aimed at. One shows the pay-code QR code. One starts an instalment payment through a dialog.
 * Results are read back from the screen and from the charges the server's store records.
 */
package com.torlerio.ehuitongpos;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.baidu.tts.client.SpeechSynthesizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.torlerio.ehuitongpos.mvp.ui.activity.IncomeActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.MainActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.MessageActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.ReceiveSuccessActivity;
import com.torlerio.ehuitongpos.mvp.ui.fragment.ReceiveMoneyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import stubdevice.ScanCamera;
import stubserver.merchant.Store;

import static com.torlerio.ehuitongpos.AppTestSupport.click;
import static com.torlerio.ehuitongpos.AppTestSupport.freshStart;
import static com.torlerio.ehuitongpos.AppTestSupport.lastToast;
import static com.torlerio.ehuitongpos.AppTestSupport.loginAs;
import static com.torlerio.ehuitongpos.AppTestSupport.next;
import static com.torlerio.ehuitongpos.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Receiving money: the keypad, scanning the payer's code or showing a pay code, and the result. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveMoneyTest {
    /**
     * The logged-in main screen; every helper clicks and reads on it, so it must be set before any
     * test step.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        freshStart();
        main = loginAs("13800000001");
        // Granted up front so opening the scan screen does not stop at a permission request; the
        // last test takes it away again.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Clicks each id in the order given, so a sequence of ids reads like a sequence of key
     * presses.
     */
    private void keys(int... ids) {
        for (int id : ids) click(main, id);
    }

    /**
     * The running total shown for the expression typed so far, always with two decimals, as in
     * "12.59" or "0.00".
     */
    private String amount() {
        return ((TextView) main.findViewById(R.id.tvAmount)).getText().toString();
    }

    /**
     * The scan screen must show the typed amount with the yuan sign, for example "¥12.50" for a
     * typed 12.5. Only then is the stub camera aimed at a 300-pixel QR image of the payer code and
     * the scan started; the screen that follows is the result.
     */
    private ReceiveSuccessActivity scan(String amountTyped, String payerCode) {
        IncomeActivity income = next(main, IncomeActivity.class);
        assertEquals("¥" + amountTyped, ((TextView) income.findViewById(R.id.capture_money)).getText().toString());
        ScanCamera.aim(QRCodeEncoder.syncEncodeQRCode(payerCode, 300));
        click(income, R.id.ll_scan);
        return next(income, ReceiveSuccessActivity.class);
    }

    /**
     * Waits until the status text equals the expected one, because the result arrives later, and
     * then returns the amount line, such as "12.5元".
     */
    private static String status(ReceiveSuccessActivity result, String expected) {
        TextView status = result.findViewById(R.id.tv_status);
        waitFor(expected, () -> expected.equals(status.getText().toString()));
        return ((TextView) result.findViewById(R.id.tv_amount)).getText().toString();
    }

    @Test
    public void keypadSumsWithPlusAndKeepsTwoDecimals() {
        // The second dot is ignored and the third decimal is dropped from the shown total rather
        // than rounded, so 1 2 . . 5 9 9 shows 12.59, not 12.60.
        keys(R.id.ivNumber1, R.id.ivNumber2, R.id.ivNumber_dot, R.id.ivNumber_dot, R.id.ivNumber5, R.id.ivNumber9, R.id.ivNumber9);
        assertEquals("12.59", amount());
        // A repeated plus collapses into one, and the expression keeps the third decimal: 12.59 +
        // 0.5 gives the 13.09 total.
        keys(R.id.ivNumberPlus, R.id.ivNumberPlus, R.id.ivNumber_dot, R.id.ivNumber5);
        assertEquals("12.599+.5", ((TextView) main.findViewById(R.id.tvCalculator)).getText().toString());
        assertEquals("13.09", amount());
        // Two deletes remove "5" and ".", leaving "12.599+", whose total is 12.59 again.
        keys(R.id.btnDelete, R.id.btnDelete);
        assertEquals("12.59", amount());
        keys(R.id.btnClear);
        assertEquals("0.00", amount());
        // After a clear, neither a leading plus nor a leading dot is accepted, so the expression
        // stays empty.
        keys(R.id.ivNumberPlus, R.id.ivNumber_dot);
        assertEquals("", ((TextView) main.findViewById(R.id.tvCalculator)).getText().toString());
    }

    @Test
    public void scannedCodeIsCollectedAndTheResultShowsSuccess() {
        keys(R.id.ivNumber1, R.id.ivNumber2, R.id.ivNumber_dot, R.id.ivNumber5);
        keys(R.id.btnReceiveMoney);
        // 1, 2, ., 5 typed is passed on as "12.50"; the payer code is one the stub wallet accepts.
        ReceiveSuccessActivity result = scan("12.50", "134567890123456789");
        assertEquals("12.5元", status(result, "支付成功"));
        // The charge number travels to the result screen as the chargeNo extra, which is how the
        // server-side record is found.
        Store.Charge charge = AppTestSupport.server().store.charge(result.getIntent().getStringExtra("chargeNo"));
        assertEquals("WX", charge.channelId);
        // Amounts are stored in cents: 12.50 becomes 1250.
        assertEquals(1250, charge.chargeAmt);
        // The stub speech synthesizer keeps the last announced text, which includes the amount
        // with two decimals.
        assertEquals("e惠通收款12.50元", SpeechSynthesizer.lastSpoken);
    }

    @Test
    public void codeTheWalletDeclinesShowsFailure() {
        keys(R.id.ivNumber8, R.id.btnReceiveMoney);
        // With this payer code the stub wallet refuses, and the result screen shows the failure
        // status for 8.00 typed as 8.
        assertEquals("8.0元", status(scan("8.00", "281234567890123454"), "交易失败"));
    }

    @Test
    public void payCodeTabShowsAQrCodeForTheAmount() throws Exception {
        keys(R.id.ivNumber3, R.id.ivNumber0, R.id.btnReceiveMoney);
        IncomeActivity income = next(main, IncomeActivity.class);
        ImageView qr = income.findViewById(R.id.qr_code);
        // The QR image is set asynchronously, so the test waits for a drawable before reading
        // pixels.
        waitFor("the QR code", () -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Decodes the shown bitmap with ZXing, so the test checks what a payer's phone would
        // actually read.
        String content = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The charge number is whatever follows "chargeNo=" (9 characters) in the decoded text; 3
        // and 0 typed must give a 3000-cent charge.
        String chargeNo = content.substring(content.indexOf("chargeNo=") + 9);
        assertEquals(3000, AppTestSupport.server().store.charge(chargeNo).chargeAmt);
    }

    @Test
    public void zeroAmountIsRefused() {
        // With nothing typed the total is 0.00, so the button only shows a toast and starts
        // nothing.
        keys(R.id.btnReceiveMoney);
        assertEquals("请输入金额", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void instalmentsGoWithTheAmountAndMessageButtonOpensMessages() {
        // 600 typed, then the instalment button, which opens a dialog fragment found by scanning
        // the fragment manager.
        keys(R.id.ivNumber6, R.id.ivNumber0, R.id.ivNumber0, R.id.btnReceiveByHuabei);
        DialogFragment dialog = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) dialog = (DialogFragment) f;
        }
        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        // The instalment choice the dialog confirms arrives at the scan screen as the huabei
        // extra.
        assertEquals("6", next(main, IncomeActivity.class).getIntent().getStringExtra("huabei"));
        // The message button is checked on the same main screen after the scan screen has been
        // started.
        click(main, R.id.btnMessage);
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void instalmentsSurviveTheCameraPermissionRequest() {
        // Camera access is taken away, so confirming the dialog must first ask for it.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        keys(R.id.ivNumber6, R.id.ivNumber0, R.id.ivNumber0, R.id.btnReceiveByHuabei);
        ReceiveMoneyFragment receive = null;
        DialogFragment dialog = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) dialog = (DialogFragment) f;
            if (f instanceof ReceiveMoneyFragment) receive = (ReceiveMoneyFragment) f;
        }
        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        // Robolectric records a permission request as a started intent with this action, so it
        // stands in the started-activity queue.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Feeds the grant back to the fragment by hand, with the fragment's request code. The
        // instalment choice must still reach IncomeActivity after the detour.
        receive.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("6", next(main, IncomeActivity.class).getIntent().getStringExtra("huabei"));
    }
}
