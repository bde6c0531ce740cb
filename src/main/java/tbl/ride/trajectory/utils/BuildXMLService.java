/*
 * Writes a list of latitude/longitude points as a GPX-style XML file on a background thread that
 * the constructor starts. The file goes in a cycling folder on external storage and is named from
 * the current time. The caller gets no file, status or error back.
 */
package tbl.ride.trajectory.utils;

import android.os.Environment;
import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

import tbl.ride.trajectory.entity.TrkptBean;

public class BuildXMLService {
    private List<TrkptBean> list;
    private BuildXMLService buildXMLService;

    /**
     * Constructing the object is what starts the write, and the list is read on the new thread
     * after the constructor has returned.
     */
    public BuildXMLService(List<TrkptBean> list) {
        this.list = list;
        saveTrajectory();
    }

    private void saveTrajectory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String dateString = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                    // Colons from the time are swapped for hyphens, so the file name has no
                    // colons. The space between date and time stays in it.
                    String filename = "record" + dateString.replaceAll(":", "-") + ".xml";
                    String filepath = Environment.getExternalStorageDirectory().getPath() + "/cycling/" + filename;
                    // If the folder can't be made, nothing is written and no error is raised.
                    boolean flag = FileUtils.createDir(Environment.getExternalStorageDirectory().getPath() + "/cycling/");
                    if (flag) {
                        File file = new File(filepath);
                        FileOutputStream fos = new FileOutputStream(file);
                        XmlSerializer xmlSerializer = Xml.newSerializer();
                        xmlSerializer.setOutput(fos, "UTF-8");
                        xmlSerializer.startDocument("UTF-8", true);
                        xmlSerializer.startTag(null, "gpx");
                        xmlSerializer.startTag(null, "name");
                        // The name element holds the generated file name, not a track title.
                        xmlSerializer.text(file.getName());
                        xmlSerializer.endTag(null, "name");
                        for (int i = 0; i < list.size(); i++) {
                            TrkptBean trkpt = list.get(i);
                            xmlSerializer.startTag(null, "trkpt");
                            // Each point becomes an empty trkpt element with lat and lon as
                            // attributes, in list order.
                            xmlSerializer.attribute(null, "lat", String.valueOf(trkpt.getLat()));
                            xmlSerializer.attribute(null, "lon", String.valueOf(trkpt.getLon()));
                            xmlSerializer.endTag(null, "trkpt");
                        }
                        xmlSerializer.endTag(null, "gpx");
                        xmlSerializer.endDocument();
                        fos.flush();
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
