package com;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Zip
{
    // Unpacks the bundled archive into the files directory once, remembering success in preferences.
    public static void copySave(Context context)
    {
        try
        {
            SharedPreferences prefs = context.getSharedPreferences("AndroeedMods", Context.MODE_PRIVATE);
            if (!prefs.getBoolean("CopySuccess",false))
            {
                SharedPreferences.Editor editor = prefs.edit();
                InputStream is = context.getAssets().open("aaasssddd.zip");
                ZipInputStream zis = new ZipInputStream(is);
                ZipEntry ze;
                while ((ze = zis.getNextEntry()) != null)
                {
                    File file = new File(context.getFilesDir(), ze.getName());
                    if (ze.isDirectory())
                    {
                        if (!file.exists())
                            file.mkdirs();
                    }
                    else
                    {
                        if(!file.getParentFile().exists())
                            file.getParentFile().mkdirs();
                        writeFile(file, zis);
                    }
                    zis.closeEntry();
                }
                zis.close();
                editor.putBoolean("CopySuccess", true);
                editor.apply();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private static void writeFile(File file, ZipInputStream zis) throws IOException
    {
        try
        {
            FileOutputStream fos = new FileOutputStream(file);
            int c;
            while ((c = zis.read()) != -1)
            {
                fos.write(c);
            }
            fos.close();
        }
        catch(Throwable ee) { System.out.println("Error in writeFile >>> "+ee); throw ee;}
    }
}
