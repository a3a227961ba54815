/*
 * Sends this install's push-registration details to a remote server and records the outcome in
 * SharedPreference. gcmpost sends the registration id, app and Android versions, a screen resource
 * string and stored display metrics, then for each object in the returned JSON array saves isvalid
 * and sets vcode and fcm_update to the current version code. gcmupdate sends the version and
 * registration id under the Android id and sets fcm_update. Both keep the response in the static
 * result and jArray fields, so concurrent calls share them.
 */
package brinoria.logo.image.matching;

import android.content.Context;
import android.net.ParseException;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerUtilities {

    private static String result = null;
    private static JSONArray jArray;

    static void gcmpost(final String regId, String email,
                        String vername, int vcode, Context context) {

        SharedPreference sp = new SharedPreference();
        final HttpHandler sh = new HttpHandler();

        // A JSONException while filling the object is printed, and the partly filled object is
        // still posted.
        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put("email", email);
            jsonObj.put("regId", regId);
            jsonObj.put("vname", vername);
            jsonObj.put("vcode", "" + vcode);
            jsonObj.put("andver", Build.VERSION.RELEASE);

            jsonObj.put("sw", context.getResources().getString(R.string.screen_identification));

            // Display metrics come from values stored earlier in preferences; for a missing key
            // the result depends on SharedPreference.getString.
            jsonObj.put("asw", sp.getString(context, "smallestWidth"));
            jsonObj.put("w", sp.getString(context, "widthPixels"));
            jsonObj.put("h", sp.getString(context, "heightPixels"));
            jsonObj.put("d", sp.getString(context, "density"));
            System.out.println("regId1 : " + regId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String link = "https://www.appserver.example/appgcm/gcmimagematch/register.php";
        result = sh.makeServiceCall(link, jsonObj);
        System.out.println("response : " + result);
        try {

            System.out.println("ERROR----" + result);

            // A null response stores nothing; a reply that is not a JSON array throws
            // JSONException and also stores nothing; an empty array "[]" runs no iterations.
            if (result == null) {

                System.out.println("ERROR----" + result + "1");
            } else {
                System.out.println("ERROR----" + result + "2");
                jArray = new JSONArray(result);
                System.out.println("result---/" + result);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json = jArray.getJSONObject(i);
                    // With several objects each one overwrites the same keys, so the last object's
                    // isvalid is the one kept.
                    sp.putInt(context, "isvalid", json.getInt("isvalid"));
                    sp.putInt(context, "vcode", Utils.getversioncode(context));
                    sp.putInt(context, "fcm_update", Utils.getversioncode(context));
                }
            }
        } catch (JSONException jex) {
            System.out.println("ERROR----" + result + "3");
        } catch (ParseException pex) {
            System.out.println("ERROR----" + result + "4");
        }

    }

    static void gcmupdate(final Context context, String versionName, int versionCode, String regid) {

        SharedPreference sp = new SharedPreference();
        final HttpHandler sh = new HttpHandler();
        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put("vname", versionName);
            jsonObj.put("vcode", Integer.toString(versionCode));
            // The "email" field carries the Android id here, not an address.
            jsonObj.put("email", "" + Utils.androidId(context));
            jsonObj.put("regid", regid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String link = "https://appserver.example/appgcm/gcmimagematch/update.php";

        result = sh.makeServiceCall(link, jsonObj);
        System.out.println("response : " + result);
        try {

            System.out.println("ERROR----" + result);

            if (result == null) {

                System.out.println("ERROR----" + result + "1");
            } else {
                System.out.println("ERROR----" + result + "2");
                jArray = new JSONArray(result);
                System.out.println("result---/" + result);
                for (int i = 0; i < jArray.length(); i++) {
                    // Fetching each element makes a non-object element throw JSONException;
                    // fcm_update gets the same value once per element.
                    jArray.getJSONObject(i);
                    sp.putInt(context, "fcm_update", Utils.getversioncode(context));
                }
            }
        } catch (JSONException jex) {
            System.out.println("ERROR----" + result + "3");
        } catch (ParseException pex) {
            System.out.println("ERROR----" + result + "4");
        }

    }
}
