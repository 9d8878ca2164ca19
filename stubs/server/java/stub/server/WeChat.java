// Stand-in for the WeChat app, put on the Robolectric device by a test: it carries the signature the WeChat SDK
// checks and answers the requests the SDK sends it. WeChat Pay (billing) answers each pay request unpaid
// (errCode -1); WeChat sign-in answers a SendAuth request with the code of the WeChat account the test chooses.
package stub.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WeChat {
    private static final String PKG = "com.tencent.mm";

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

    /** WeChat Pay's answer to the last pay request from sent it, unpaid: the Intent that starts the app's WXPayEntryActivity. */
    public static Intent answerPay(Activity from) {
        PayReq pay = new PayReq();
        pay.fromBundle(request(from).getExtras());
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        resp.prepayId = pay.prepayId;
        return answer(from, "WXPayEntryActivity", resp, "prepayid=" + pay.prepayId);
    }

    /** WeChat's answer to the last sign-in request from sent it, signed in to the account of code: the Intent that starts the app's WXEntryActivity. */
    public static Intent answerSignIn(Activity from, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = new SendAuth.Req(request(from).getExtras()).state;
        resp.code = code;
        return answer(from, "WXEntryActivity", resp, "code=" + code);
    }

    /** The last request from (or the application) sent to WeChat. */
    private static Intent request(Activity from) {
        Intent req;
        do req = Shadows.shadowOf(from).getNextStartedActivity();
        while (req != null && !PKG.equals(req.getComponent().getPackageName()));
        while (req == null || !PKG.equals(req.getComponent().getPackageName()))
            if ((req = Shadows.shadowOf(from.getApplication()).getNextStartedActivity()) == null) throw new IllegalStateException("no request reached WeChat");
        return req;
    }

    private static Intent answer(Activity from, String entry, BaseResp resp, String query) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?" + query;
        return new Intent().setClassName(from, from.getPackageName() + ".wxapi." + entry).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", PKG)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, PKG));
    }
}
