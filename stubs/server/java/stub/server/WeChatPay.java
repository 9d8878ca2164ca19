// Stand-in for the WeChat app with WeChat Pay (billing), put on the Robolectric device by a test: it carries the
// signature the WeChat SDK checks, takes the pay request the SDK sends it and answers unpaid (errCode -1), unless a
// test set paid: then WeChat Pay first tells the server stand-in that the order is paid.
package stub.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WeChatPay {
    private static final String PKG = "com.tencent.mm";
    /** Whether payments go through; only tests set it. */
    public static boolean paid;

    /** Puts the WeChat app on the device. */
    public static void install(Context ctx) throws Exception {
        // the signature the SDK expects is the certificate text in its own class file
        Matcher m = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(PayReq.class.getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class").readAllBytes(), StandardCharsets.ISO_8859_1));
        m.find();
        PackageInfo p = new PackageInfo();
        p.packageName = PKG;
        p.signatures = new Signature[]{new Signature(m.group())};
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = PKG;
        p.applicationInfo.metaData = new Bundle();
        p.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PKG + ".plugin.base.stub.WXPayEntryActivity");
        Shadows.shadowOf(ctx.getPackageManager()).installPackage(p);
    }

    /** WeChat's answer to the last pay request from sent it: the Intent that starts the app's WXPayEntryActivity. */
    public static Intent answer(Activity from, HttpApiServer server) {
        Intent req;
        do req = Shadows.shadowOf(from).getNextStartedActivity();
        while (req != null && !PKG.equals(req.getComponent().getPackageName()));
        while (req == null || !PKG.equals(req.getComponent().getPackageName()))
            if ((req = Shadows.shadowOf(from.getApplication()).getNextStartedActivity()) == null) throw new IllegalStateException("no pay request reached WeChat");
        PayReq pay = new PayReq();
        pay.fromBundle(req.getExtras());
        if (paid) WalletApi.paid(server, pay.prepayId);
        PayResp resp = new PayResp();
        resp.errCode = paid ? 0 : -1;
        resp.prepayId = pay.prepayId;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?prepayid=" + pay.prepayId;
        return new Intent().setClassName(from, from.getPackageName() + ".wxapi.WXPayEntryActivity").putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", PKG)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, PKG));
    }
}
