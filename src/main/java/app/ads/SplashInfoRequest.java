/*
 * Builds a Volley string request whose form parameters carry the app's package name, a hash of its
 * first signing certificate, a numeric code and a fixed value.
 */
package app.ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pesonal.adsdk.ADS_SplashActivity;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class SplashInfoRequest extends StringRequest
{
    public final ADS_SplashActivity splashActivity;
    public final Activity activity;
    public final int code;


    @Override
    public  Map<String,String> getParams()
    {
        // Volley calls this to build the form body for methods that send one, such as POST.
        Map<String,String> params=new HashMap<>();

        params.put("PHSUGSG6783019KG" ,activity.getPackageName());

        // Base64 SHA hash of the first signing certificate, with '+' replaced by '*'
        String keyHash;
        try {
            // The hash is null when the package has no signatures or any step throws.
            Signature[] signatures = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                // "SHA" is the standard Java name for SHA-1, so the digest is 20 bytes, which
                // NO_WRAP Base64 turns into 28 characters with every '+' then replaced by '*'.
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signatures[0].toByteArray());
                keyHash = Base64.encodeToString(digest.digest(), Base64.NO_WRAP).replace("+", "*");
            } else {
                keyHash = null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            keyHash = null;
        } catch (Exception e) {
            keyHash = null;
        }

        params.put("AFHJNTGDGD563200K" , keyHash);
        // The code is sent as its decimal text, so 12 becomes "12".
        params.put("DTNHGNH7843DFGHBSA" , String.valueOf(code));

        params.put("DBMNBXRY4500991G" , "TRSOFTAG82382I");

        return params;
    }

    public SplashInfoRequest(ADS_SplashActivity splashActivity, int httpMethod, String codeUrl, Response.Listener<String>
            kbdAppInfoLoader, Response.ErrorListener serverErrorHandler, Activity activity, int code, String url) {

        // The request is sent to codeUrl; the listeners receive the response or the error.
        super(httpMethod, codeUrl, kbdAppInfoLoader, serverErrorHandler);
        this.splashActivity=splashActivity;
        this.activity=activity;
        this.code=code;
    }

}
