/*
 * Checks a package's signing certificate against the KnownSignatures entries. getInstance builds
 * one shared instance, running SignatureRegistry.init once beforehand. isGoogleSigned first tries
 * the first entry only, then tries every entry, but accepts that wider match only when
 * ConfigChecker.isEnabled returns true for the stored application context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

public class PackageSignatureChecker {
    public static PackageSignatureChecker instance;
    public final Context appContext;

    public PackageSignatureChecker(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Returns the first spec that equals a SignatureHash built from the package's certificate
     * bytes, or null.
     */
    public static SignatureSpec matchSignature(PackageInfo info, SignatureSpec... specs) {
        Signature[] signatureArr = info.signatures;
        if (signatureArr == null) {
            return null;
        }
        // A package with zero or several signatures never matches.
        if (signatureArr.length != 1) {
            return null;
        }
        SignatureHash signatureHash = new SignatureHash(info.signatures[0].toByteArray());
        for (int i = 0; i < specs.length; i++) {
            if (specs[i].equals(signatureHash)) {
                return specs[i];
            }
        }
        return null;
    }

    public static PackageSignatureChecker getInstance(Context context) {
        Preconditions.checkNotNull(context);
        // The class lock makes sure init and construction run once even when first calls race.
        synchronized (PackageSignatureChecker.class) {
            if (instance == null) {
                SignatureRegistry.init(context);
                instance = new PackageSignatureChecker(context);
            }
        }
        return instance;
    }

    public final boolean isGoogleSigned(PackageInfo info) {
        if (info == null) {
            return false;
        }
        if (isSignatureValid(info, false)) {
            return true;
        }
        return isSignatureValid(info, true) && ConfigChecker.isEnabled(this.appContext);
    }

    public static boolean isSignatureValid(PackageInfo info, boolean includeAll) {
        if (info != null && info.signatures != null) {
            // false checks only the first entry, true checks the whole array.
            SignatureSpec[] specsToMatch = includeAll ? KnownSignatures.entries : new SignatureSpec[]{KnownSignatures.entries[0]};
            if (matchSignature(info, specsToMatch) != null) {
                return true;
            }
        }
        return false;
    }
}
