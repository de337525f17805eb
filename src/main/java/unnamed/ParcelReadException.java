/*
 * Unchecked exception for parcel read failures; the Parcel constructor appends the parcel's
 * current position and data size, e.g. " Parcel: pos=8 size=16".
 */
package unnamed;

import android.os.Parcel;

public class ParcelReadException extends RuntimeException {

  public ParcelReadException(String msg, Parcel p) {
    super(msg + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
  }

  public ParcelReadException() {
    super();
  }

  public ParcelReadException(String message) {
    super(message);
  }

  public ParcelReadException(String message, Throwable cause) {
    super(message, cause);
  }

  public ParcelReadException(Throwable cause) {
    super(cause);
  }
}
