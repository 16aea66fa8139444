// Stand-in for the Fabric events-file sender: a(files) sends the files and tells whether it
// succeeded.
package io.fabric.sdk.android.a.c;

import java.io.File;
import java.util.List;

public interface g {
    boolean a(List<File> files);
}
