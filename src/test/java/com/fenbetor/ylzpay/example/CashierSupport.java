package com.fenbetor.ylzpay.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenbetor.ylzpay.activity.WebActivity;
import com.fenbetor.ylzpay.activity.YlzpayActivity;
import com.fenbetor.ylzpay.bean.RespBean;
import com.fenbetor.ylzpay.utils.PayMan;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.cashier.CashierServer;

import static com.torlerio.ehuitongpos.AppTestSupport.next;
import static com.torlerio.ehuitongpos.AppTestSupport.start;
import static com.torlerio.ehuitongpos.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the cashier SDK's example and tests: the cashier stand-in, the example host, and the steps a user takes. */
public final class CashierSupport {
    private static CashierServer server;

    private CashierSupport() {
    }

    /** The cashier stand-in, started once on the address that Url.BASE_URL reads from ylzpay.base.url. */
    public static synchronized CashierServer server() {
        if (server == null) {
            try {
                server = new CashierServer().start(URI.create(System.getProperty("ylzpay.base.url")).getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** A new charge on the stand-in: an outpatient bill of two items. */
    public static String newCharge() {
        return server().createCharge("门诊缴费", "25.00", "挂号费", "10.00", "诊查费", "15.00");
    }

    public static CashierExampleActivity host(String chargeNo) {
        return start(CashierExampleActivity.class, new Intent(RuntimeEnvironment.getApplication(), CashierExampleActivity.class)
                .putExtra("chargeNo", chargeNo));
    }

    /** Presses the host's pay button and returns the cashier that it opens (not yet loaded). */
    public static YlzpayActivity pay(CashierExampleActivity host) {
        host.payButton.performClick();
        return next(host, YlzpayActivity.class);
    }

    /** The host pays a new charge; returns the cashier once it lists the channels. */
    public static YlzpayActivity cashier(CashierExampleActivity host) {
        YlzpayActivity cashier = pay(host);
        waitFor("the channels", () -> find(root(cashier), "确认支付 ¥") != null);
        return cashier;
    }

    /** Records every answer that reaches the cashier's own result listener (PayMan's listener 1), then passes it on. */
    public static List<RespBean> answers() {
        List<RespBean> answers = new ArrayList<>();
        PayMan.PayResuleListener own = PayMan.getInstance().getPayResuleListener1();
        PayMan.getInstance().setL1(r -> {
            answers.add(r);
            own.payResp(r);
        });
        return answers;
    }

    /** Taps the channel with this name and the confirm button. */
    public static void choose(YlzpayActivity cashier, String channel) {
        View row = find(root(cashier), channel);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        find(root(cashier), "确认支付 ¥").performClick();
    }

    /**
     * Stands for the WebView's engine, which Robolectric lacks: fetches what the WebActivity loaded (its URL, or
     * the form in its HTML, submitted) from the stand-in, and hands each address that the page moves on to
     * (location.href, after its setTimeout delay) to the activity's WebViewClient until the activity closes.
     * Returns the page.
     */
    public static String browse(WebActivity web) throws IOException, InterruptedException {
        WebView view = webView(root(web));
        ShadowWebView shadow = shadowOf(view);
        String page;
        if (shadow.getLastLoadedUrl() != null) {
            page = fetch(shadow.getLastLoadedUrl(), null);
        } else {
            String form = shadow.getLastLoadData().data;
            Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(form);
            Matcher field = Pattern.compile("name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(form);
            StringBuilder body = new StringBuilder();
            while (field.find()) body.append(body.length() > 0 ? "&" : "").append(field.group(1)).append('=')
                    .append(URLEncoder.encode(field.group(2), StandardCharsets.UTF_8));
            page = action.find() ? fetch(action.group(1), body.toString()) : "";
        }
        Matcher moves = Pattern.compile("location.href='([^']*)';(\\},(\\d+))?").matcher(page);
        while (moves.find() && !web.isFinishing()) {
            long end = System.currentTimeMillis() + (moves.group(3) == null ? 0 : Long.parseLong(moves.group(3)));
            while (System.currentTimeMillis() < end && !web.isFinishing()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            if (!web.isFinishing()) shadow.getWebViewClient().shouldOverrideUrlLoading(view, moves.group(1));
        }
        return page;
    }

    private static String fetch(String url, String postBody) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (postBody != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(postBody.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first visible text view whose text starts with this. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
