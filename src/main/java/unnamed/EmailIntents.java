package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.dornenex.istep.R;

import java.io.File;

public class EmailIntents {

    public static void sendEmail(FragmentActivity fragmentActivity, String receiverAddress, String text) {
        Uri.parse("mailto:" + receiverAddress);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.CC", new String[]{receiverAddress});
        intent.putExtra("android.intent.extra.SUBJECT", fragmentActivity.getString(R.string.fromNationScale) + fragmentActivity.getString(R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.putExtra("android.intent.extra.EMAIL", new String[]{receiverAddress});
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragmentActivity.startActivity(Intent.createChooser(intent, fragmentActivity.getString(R.string.selectEmailApp)));
    }

    public static void sendFileByEmail(Context context, String string, File file, String string2) {
        Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:" + string));
        intent.putExtra(Intent.EXTRA_CC, new String[]{string});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.fromNationScale) + context.getString(R.string.app_name));
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // The query runs before setType, while the intent still carries its mailto data, and
            // each matching app gets read and write access to the content URI.
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                context.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        // setType clears the mailto data set in the constructor, so the address remains only in
        // the CC extra.
        intent.setType(string2);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // addFlags keeps the read-grant flag that was added above.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.selectEmailApp)));
    }

    public static void sendFileByEmailDefault(Context context, String string, File file) {
        EmailIntents.sendFileByEmail(context, string, file, "application/*");
    }
}
