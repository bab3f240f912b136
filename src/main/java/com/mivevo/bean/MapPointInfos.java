/*
 * Value type for a point. equals uses Float.compare, so NaN equals NaN and 0.0f differs from
 * -0.0f. hashCode combines the same two floats, so equal points land in the same hash bucket.
 */
package com.mivevo.bean;

/**
 * A map point; two points are equal when both coordinates are.
 */
public class MapPointInfos {
    public float x;
    public float y;

    public MapPointInfos(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MapPointInfos)) {
            return false;
        }
        MapPointInfos other = (MapPointInfos) o;
        return Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(x) + Float.hashCode(y);
    }
}
