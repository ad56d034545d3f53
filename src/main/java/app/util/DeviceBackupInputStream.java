/*
 * ObjectInputStream for reading serialized DeviceBackup objects, including ones stored under an
 * earlier class name.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import no.calvadex.mobile.model.restore.DeviceBackup;

public final class DeviceBackupInputStream extends ObjectInputStream {

    // Maps the former class name of DeviceBackup to its current class
    @Override
    public final ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();
        if (resultClassDescriptor.getName().equals("no.calvadex.mobile.model.DeviceBackup")) {
            // The local class's descriptor takes the place of the stream's, so the stored fields
            // are read by the current class's layout and must still match it.
            resultClassDescriptor = ObjectStreamClass.lookup(DeviceBackup.class);
        }
        return resultClassDescriptor;
    }

    public DeviceBackupInputStream(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
