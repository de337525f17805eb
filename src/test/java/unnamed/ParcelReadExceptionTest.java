/*
 * Checks that the message appends the parcel's position and size: two ints make 8 bytes, and the
 * position is moved to 4, just after the first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelReadExceptionTest {
    @Test
    public void namesPositionAndSize() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(1);
        parcel.writeInt(2);
        parcel.setDataPosition(4);
        assertEquals("bad tag Parcel: pos=4 size=8", new ParcelReadException("bad tag", parcel).getMessage());
        parcel.recycle();
    }
}
