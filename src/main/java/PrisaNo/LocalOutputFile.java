package PrisaNo;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class LocalOutputFile extends FileOutputStream implements OutputFile {
    /**
     * A local file stream usable as an OutputFile; append chooses whether to add to the file or
     * truncate it.
     */
    LocalOutputFile(String path, boolean append) throws FileNotFoundException {
        super(path, append);
    }
}
