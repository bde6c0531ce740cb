// Part of the map SDK stand-in (no registry serves the SDK): the places file places.csv
// (city, name, address, lat, lon) that the stand-in search and location client answer from,
// in place of the SDK's servers.
package com.baidu.mapapi.search;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Places {
    private static List<MKPoiInfo> places;

    public static synchronized List<MKPoiInfo> all() {
        if (places == null) {
            places = new ArrayList<MKPoiInfo>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("/places.csv"), StandardCharsets.UTF_8))) {
                reader.readLine(); // header
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] f = line.split(",");
                    MKPoiInfo info = new MKPoiInfo();
                    info.city = f[0];
                    info.name = f[1];
                    info.address = f[2];
                    info.pt = new GeoPoint((int) (Double.parseDouble(f[3]) * 1e6), (int) (Double.parseDouble(f[4]) * 1e6));
                    places.add(info);
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.csv unreadable", e);
            }
        }
        return places;
    }

    /** The place nearest to the point, standing in for reverse geocoding. */
    public static MKPoiInfo nearest(GeoPoint point) {
        MKPoiInfo best = null;
        for (MKPoiInfo info : all()) {
            if (best == null || DistanceUtil.getDistance(point, info.pt) < DistanceUtil.getDistance(point, best.pt)) {
                best = info;
            }
        }
        return best;
    }
}
