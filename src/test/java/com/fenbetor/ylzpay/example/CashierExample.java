package com.fenbetor.ylzpay.example;

import android.app.Activity;

import com.fenbetor.ylzpay.activity.FailureActivity;
import com.fenbetor.ylzpay.activity.YlzpayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.fenbetor.ylzpay.example.CashierSupport.cashier;
import static com.fenbetor.ylzpay.example.CashierSupport.choose;
import static com.fenbetor.ylzpay.example.CashierSupport.root;
import static com.torlerio.ehuitongpos.AppTestSupport.lastToast;
import static com.torlerio.ehuitongpos.AppTestSupport.next;
import static com.torlerio.ehuitongpos.AppTestSupport.texts;
import static com.torlerio.ehuitongpos.AppTestSupport.waitFor;

/**
 * The README's cashier SDK example (not part of the test run): the example host pays a new charge of the cashier
 * stand-in through PayMan.pay(...); the cashier shows it, Alipay is chosen (its stand-in answers "cancelled"), the
 * user leaves the cashier, and the host shows the RespBean that comes back. Prints the texts of each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierExample {

    @Test
    public void run() {
        CashierExampleActivity host = CashierSupport.host(CashierSupport.newCharge());
        show(host);
        YlzpayActivity cashier = cashier(host);
        show(cashier);
        choose(cashier, "支付宝支付");
        waitFor("Alipay's answer", () -> lastToast() != null);
        System.out.println("   toast: " + lastToast());
        cashier.onBackPressed();
        Activity failure = next(host, FailureActivity.class);
        show(host);
        show(failure);
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(root(activity))) {
            System.out.println("   " + text);
        }
    }
}
