package com.talsanor.smartlife.model_3d.bean;

import java.io.Serializable;

public class Map3DData implements Serializable {

    private FloorData floorData;
    private WallData wallData;
    public Map3DData() {
    }

    public FloorData getFloorData() {
        return floorData;
    }

    public void setFloorData(FloorData floorData) {
        this.floorData = floorData;
    }

    public WallData getWallData() {
        return wallData;
    }

    public void setWallData(WallData wallData) {
        this.wallData = wallData;
    }

    public static class FloorData {
        /**
         * Floor reads these as x,y,z triples, one triple per vertex: 18 floats give 6 vertices,
         * which is two triangles.
         */
        private float[] points;

        public FloorData() {
        }

        /**
         * Two floats per vertex, in the same order as points, so 6 vertices need 12 values.
         */
        private float[] texCoor;

        public float[] getPoints() {
            return points;
        }

        public void setPoints(float[] points) {
            this.points = points;
        }

        public float[] getTexCoor() {
            return texCoor;
        }

        public void setTexCoor(float[] texCoor) {
            this.texCoor = texCoor;
        }
    }

    /**
     * Groups three Face parts, each with its own points and texture coordinates.
     */
    public static class WallData {
        private Face upAndDown;
        private Face leftAndRight;
        private Face frontAndBack;

        public WallData() {
        }

        public Face getUpAndDown() {
            return upAndDown;
        }

        public void setUpAndDown(Face upAndDown) {
            this.upAndDown = upAndDown;
        }

        public Face getLeftAndRight() {
            return leftAndRight;
        }

        public void setLeftAndRight(Face leftAndRight) {
            this.leftAndRight = leftAndRight;
        }

        public Face getFrontAndBack() {
            return frontAndBack;
        }

        public void setFrontAndBack(Face frontAndBack) {
            this.frontAndBack = frontAndBack;
        }

        public static class Face{
            private float[] points;
            private float[] texCoor;
            public Face() {
            }

            public float[] getPoints() {
                return points;
            }

            public void setPoints(float[] points) {
                this.points = points;
            }

            public float[] getTexCoor() {
                return texCoor;
            }

            public void setTexCoor(float[] texCoor) {
                this.texCoor = texCoor;
            }
        }
    }


}
