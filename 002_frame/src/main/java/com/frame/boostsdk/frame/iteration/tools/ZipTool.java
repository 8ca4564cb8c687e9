package com.frame.boostsdk.frame.iteration.tools;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * zip 解压
 */
public class ZipTool extends ToolsObjectBase {

    //把 zipPath 中的文件按原目录结构解压到 destDir，已有同名文件被覆盖
    public boolean unzipFileToFile(String zipPath, String destDir) {
        try (ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[4096];
            String destPath = new File(destDir).getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zipIn.getNextEntry()) != null) {
                File outFile = new File(destDir, entry.getName());
                if (!outFile.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }
                outFile.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(outFile)) {
                    int read;
                    while ((read = zipIn.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }
}
