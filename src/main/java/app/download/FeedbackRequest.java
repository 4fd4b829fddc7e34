/*
 * Volley string request that sends a user's feedback comment and rating as form parameters. Volley
 * calls getParams to build the body, which carries fixed action and app values, the comment, a
 * device description, the rating and the current local time.
 */
package app.download;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valrarix.video.downloader.tiktok.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FeedbackRequest extends StringRequest {
    public final String comment;
    public final float rate;

    public FeedbackRequest(Downloader downloader, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String comment, float rate) {
        super(method, url, listener, errorListener);

        this.comment = comment;
        this.rate = rate;
    }

    @Override
    public Map<String, String> getParams() {
        // Formats the time first, then day.month.year, in the device's default time zone.
        String time = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy").format(Calendar.getInstance().getTime());

        Map<String, String> params = new HashMap<>();
        params.put("action","addDataSssTik");
        params.put("app", "sssTik");
        params.put("comment",comment);
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // When the model name already starts with the manufacturer, only the model is sent.
        // Otherwise the manufacturer and model are joined with a space and a fixed version suffix.
        if (model.startsWith(manufacturer)) {
            params.put("device_info", Utils.capitalize(model));
        } else {
            params.put("device_info",Utils.capitalize(manufacturer)+ " " +model+" v=1.53");
        }

        // String concatenation turns the float into text, so a rate of 4 is sent as "4.0".
        params.put("rate",""+rate);
        params.put("date",time);
        return params;
    }

}
