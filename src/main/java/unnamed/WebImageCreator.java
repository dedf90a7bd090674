/*
 * Rebuilds a WebImage from a SafeParcel-format Parcel. It reads the header to find where the
 * object ends, then walks tagged fields up to that point, keeping field 2 as the Uri and fields 3
 * and 4 as width and height. newArray supplies typed arrays for Parcelable array reads.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class WebImageCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {

        int eos = SafeParcelReader.validateObjectHeader(in);
        int versionCode = 0;
        Uri url = null;
        int width = 0;
        int height = 0;

        while (in.dataPosition() < eos) {
            int hdr = in.readInt();
            // The low 16 bits of each header hold the field id; unknown ids are skipped by their
            // stored size, so parcels with extra fields still parse.
            switch (0xFFFF & hdr) {
                default:
                    SafeParcelReader.skipUnknownField(in, hdr);
                    break;

                case 1:
                    versionCode = SafeParcelReader.readInt(in, hdr);
                    break;

                case 2:
                    url = SafeParcelReader.createParcelable(in, hdr, Uri.CREATOR);
                    break;

                case 3:
                    width = SafeParcelReader.readInt(in, hdr);
                    break;

                case 4:
                    height = SafeParcelReader.readInt(in, hdr);
                    break;
            }
        }
        // Throws when the read position does not end at the object's end offset, so a malformed
        // parcel fails here.
        SafeParcelReader.ensureAtEnd(in, eos);
        // Fields absent from the parcel keep their defaults: null url, size 0 by 0. The public
        // constructor takes no version and rejects a null url with IllegalArgumentException.
        WebImage wi = new WebImage(url, width, height);
        return wi;
    }

    @Override
    public final Object[] newArray(int size) {
        // Elements start as null; the parcel reader fills them in.
        return new WebImage[size];
    }
}
