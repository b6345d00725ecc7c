package ir.quarizo.orooj.utils;

/**
 * One row of the city table: its id, coordinates and name.
 */
public class Module_city {

    int id;
    double lat;
    double lng;
    String name;

    public Module_city(int id, double lat, double lng, String name) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
