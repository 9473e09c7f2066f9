// Stand-in for the beltenor server SDK's scanned-file record (car system image).
package com.beltenor.serversdk.mediascanner;

public class CAFile {
    public String filePath;
    public String fileName;

    public CAFile(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }
}
