/*
 * Returns the names of files in a folder whose names end with a given text, ignoring case, in
 * reverse listing order, or null when the folder can't be listed.
 */
package by.dorrezo.atassist;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.FilenameFilter;

public class FileFilter {

        public static String[] findFiles(String folder, String ext, Context context){
            String     names[];
            File dir = new File(folder);

            // A missing folder only shows a toast; execution goes on, listFiles then returns null,
            // and the method returns null.
            if(!dir.exists()){
                Toast.makeText(context, "Folder doesn`t exist", Toast.LENGTH_SHORT).show();
            }

            FilenameFilter fnf = new MyFileFilter(ext);
            File files[] = dir.listFiles(fnf);
            if(files == null)
                return null;
            names = new String[files.length];
            // Names are returned in reverse order of the listing
            for(int i = 0; i < files.length; i++){
                names[i] = files[files.length - i - 1].getName();
            }
            return names;
    }

  public static class MyFileFilter implements FilenameFilter {

    private String ext;

    /**
     * The suffix is lowered once here and each name in accept, so "PDF" matches "a.pdf". It is a
     * plain suffix test, so "txt" also matches "atxt".
     */
    MyFileFilter(String ext){
      this.ext = ext.toLowerCase();
    }

    @Override
      public boolean accept(File dir, String name) {
      return name.toLowerCase().endsWith(ext);
    }
  }
}
