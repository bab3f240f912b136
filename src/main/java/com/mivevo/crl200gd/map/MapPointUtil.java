/*
 * Moves a grid point on a square byte map (300 by 300 or 120 by 120 cells, stored row by row) to a
 * spot next to cells holding 101. Both methods first scan the whole map for the bounding box of
 * 101 cells, clamp the point inside it, then read the cell under the point. getStandLeftX returns
 * only a column, found by walking at most ten cells along the point's row toward a -49 or 101
 * cell. getNewMapPoint returns a column and row: from a 0 or -49 cell it measures distances to 101
 * cells along its row and column and steps beside one. The methods share no state, and a null map
 * or one of any other length leaves the input unchanged.
 */
package com.mivevo.crl200gd.map;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class MapPointUtil {
    /**
     * Otherwise the result is the clamped column, possibly shifted by the row scan below; indexY
     * only picks the row and is not returned.
     */
    public static int getStandLeftX(byte[] map, int standX, int indexY) {
        double mapX = standX;
        int indexX = (int) Math.ceil(mapX);
        if (map != null && (map.length == 90000 || map.length == 14400)) {
            // Width equals height, so the row of index i is i / mapWidth and the column is i %
            // mapWidth; 90000 gives 300 and 14400 gives 120.
            int mapWidth = (int) Math.sqrt(map.length);
            // bounding box of the cells marked 101
            int x1 = mapWidth;
            // Despite their names, x1 and y1 collect the least and greatest column of 101 cells,
            // and x2 and y2 the least and greatest row.
            int x2 = mapWidth;
            int y1 = 0;
            int y2 = 0;

            for(int i = 0; i < map.length; ++i) {
                byte mapColor = map[i];
                int value = i % mapWidth;
                int mapY = (int)Math.floor((double)i / (double)mapWidth);
                if (mapColor == 101) {
                    // Because of the else-if, one cell never sets both the minimum and the
                    // maximum; the first 101 cell only lowers the minimum, so with a single 101
                    // cell the maximum stays 0.
                    if (value < x1) {
                        x1 = value;
                    } else if (value > y1) {
                        y1 = value;
                    }

                    if (mapY < x2) {
                        x2 = mapY;
                    } else if (mapY > y2) {
                        y2 = mapY;
                    }
                }
            }

            // The two clamps on each axis run in order, so when the bounds are less than two apart
            // the second wins. With no 101 cells, x1 is mapWidth and y1 is 0, so standX becomes
            // mapWidth + 1, then -1, and the negative check below returns -1.
            if (standX <= x1) {
                standX = x1 + 1;
            }

            if (standX >= y1) {
                standX = y1 - 1;
            }

            if (indexY <= x2) {
                indexY = x2 + 1;
            }

            if (indexY >= y2) {
                indexY = y2 - 1;
            }

            // From here mapX holds the clamped column, which is returned unless a scan below
            // shifts it; a cell holding any value other than 101, 0 or -49 keeps it.
            mapX = standX;
            indexX = standX;
            Log.d("Devon", "Util updateChargePos111222 mapX: " + indexX + ", yValue: " + indexY);

            if (indexX < 0 || indexY < 0) {
                return standX;
            }

            // mapIndex is the start of row indexY; adding indexX gives the cell under the point.
            int mapIndex = indexY * mapWidth;
            int tempCount;
            // From a 101 cell, scan left for a -49 cell. If one is found within the first 10
            // steps, mapX becomes the column just right of it. Otherwise mapX keeps the clamped
            // standX value.
            if (map[indexX + mapIndex] == 101) {
                tempCount = 0;
                // The loop checks up to 11 cells, from indexX down to indexX - 10, stopping at
                // column 0; a -49 met on the 11th check ends the scan without moving mapX. From
                // column 50, a -49 at column 45 (sixth check) gives 46.
                for(; indexX >= 0; --indexX) {
                    ++tempCount;
                    if (map[indexX + mapIndex] == -49) {
                        if (tempCount <= 10) {
                            mapX = indexX + 1;
                        }
                        break;
                    }

                    if (tempCount > 10) {
                        break;
                    }
                }
            } else if (map[indexX + mapIndex] == 0 || map[indexX + mapIndex] == -49) {
                tempCount = 0;
                // The rightward scan stops at the row's last column; from column 50, a 101 at
                // column 53 (fourth check) gives 54, one past the 101 cell.
                for(; indexX < mapWidth; ++indexX) {
                    ++tempCount;
                    if (map[indexX + mapIndex] == 101 && tempCount <= 10) {
                        mapX = indexX + 1;
                        break;
                    }

                    if (tempCount > 10) {
                        break;
                    }
                }
            }
        }

        return (int) mapX;
    }

    /**
     * Returns a new {column, row} array; the caller's point comes back for a null or wrongly sized
     * map or a negative clamped coordinate, and the clamped point when the cell under it is
     * neither 0 nor -49.
     */
    public static int[] getNewMapPoint(byte[] map, int x1, int y1) {
        Log.i("info", "Util updateChargePos4_X=" + x1 + ",y=" + y1);
        int[] mapXY = new int[]{x1, y1};

        try {
            if (map != null && (map.length == 90000 || map.length == 14400)) {
                Log.i("info", "Util updateChargePos40_X=" + map.length);
                int mapWidth = (int)Math.sqrt((double)map.length);
                // bounding box of the cells marked 101
                int x2 = mapWidth;
                // x2 and x3 become the least and greatest column of 101 cells, y2 and y3 the least
                // and greatest row, under the same else-if rule as in getStandLeftX.
                int y2 = mapWidth;
                int x3 = 0;
                int y3 = 0;
                // set gathers each distinct cell value only for the log line below.
                Set<Integer> set = new HashSet<>();

                for(int i = 0; i < map.length; ++i) {
                    byte mapColor = map[i];
                    set.add((int)mapColor);
                    int value = i % mapWidth;
                    int mapY = (int)Math.floor((double)i / (double)mapWidth);
                    if (mapColor == 101) {
                        if (value < x2) {
                            x2 = value;
                        } else if (value > x3) {
                            x3 = value;
                        }

                        if (mapY < y2) {
                            y2 = mapY;
                        } else if (mapY > y3) {
                            y3 = mapY;
                        }
                    }
                }

                Log.i("info", "Util updateChargePos   set=" + set);
                Log.i("info", "Util updateChargePos5_minX=" + x2 + ",MaxX=" + x3 + ",minY=" + y2 + ",maxY=" + y3);
                // Clamping puts the point strictly inside the box when it spans at least three
                // cells on that axis; on a narrower box the second clamp of each pair wins.
                if (x1 <= x2) {
                    x1 = x2 + 1;
                }

                if (x1 >= x3) {
                    x1 = x3 - 1;
                }

                if (y1 <= y2) {
                    y1 = y2 + 1;
                }

                if (y1 >= y3) {
                    y1 = y3 - 1;
                }

                Log.i("info", "Util updateChargePos1_X=" + x1 + ", y =" + y1);
                // If either coordinate is negative after clamping, apart from the pair (-1, -1),
                // the caller's point is returned as passed in.
                if ((x1 != -1 || y1 != -1) && (x1 < 0 || y1 < 0)) {
                    return mapXY;
                }
                mapXY[0] = x1;
                mapXY[1] = y1;
                int mapIndex = y1 * mapWidth + x1;
                Log.i("info", "Util updateChargePos1_X=" + map[mapIndex]);
                // A cell holding 101, or any value other than 0 and -49, keeps the clamped point;
                // only 0 and -49 cells are moved.
                if (map[mapIndex] != 0 && map[mapIndex] != -49) {
                    return mapXY;
                }

                int robotMoveState = 0;
                // State 5 means the point is strictly inside the box on both axes; states 1 to 4
                // mean it is on or beyond the least column, greatest column, least row or greatest
                // row while inside on the other axis. State 0 matches none and keeps the clamped
                // point.
                if (x1 < x3 && x1 > x2 && y1 < y3 && y1 > y2) {
                    robotMoveState = 5;
                } else if (x1 <= x2 && y1 < y3 && y1 > y2) {
                    robotMoveState = 1;
                } else if (x1 >= x3 && y1 < y3 && y1 > y2) {
                    robotMoveState = 2;
                } else if (y1 <= y2 && x1 < x3 && x1 > x2) {
                    robotMoveState = 3;
                } else if (y1 >= y3 && x1 < x3 && x1 > x2) {
                    robotMoveState = 4;
                }
                Log.i("info", "getNewMapPoint: robotMoveStates : " + robotMoveState);

                // States 1, 3 and 4 scan from the point toward the opposite bound and place it one
                // cell past the first 101 found; if none is found the clamped point stands.
                if (robotMoveState == 1) {
                    for(int i = x1; i < x3; ++i) {
                        if (map[i + mapWidth * y1] == 101) {
                            mapXY[0] = i + 1;
                            break;
                        }
                    }
                } else if (robotMoveState == 2) {
                    for(int i = x1; i > x2; --i) {
                        if (map[i + mapWidth * y1] == 101) {
                            mapXY[1] = i - 1;
                            break;
                        }
                    }
                } else if (robotMoveState == 3) {
                    for(int i = y1; i < y3; ++i) {
                        Log.i("info", "getNewMapPoint: robotMoveStates3 " + (x1 + mapWidth * i) + " ,allMapData[pointX + mapWidth * i]  " + map[x1 + mapWidth * i]);
                        if (map[x1 + mapWidth * i] == 101) {
                            mapXY[1] = i + 1;
                            break;
                        }
                    }
                } else if (robotMoveState == 4) {
                    for(int i = y1; i > y2; --i) {
                        if (map[x1 + mapWidth * i] == 101) {
                            mapXY[1] = i - 1;
                            break;
                        }
                    }
                } else if (robotMoveState == 5) {
                    // Each limit lies half a map width from the point, clamped to the grid; with
                    // mapWidth 120 and x1 = 40, rButTotal is 100 and lButTotal is clamped from -20
                    // to 0.
                    int rButTotal = x1 + mapWidth / 2;
                    if (rButTotal > mapWidth -1) {
                        rButTotal = mapWidth - 1;
                    }

                    int lButTotal = x1 - mapWidth / 2;
                    if (lButTotal < 0) {
                        lButTotal = 0;
                    }

                    int upButTotal = y1 + mapWidth / 2;
                    if (upButTotal > mapWidth -1) {
                        upButTotal = mapWidth - 1;
                    }

                    int dButTotal = y1 - mapWidth / 2;
                    if (dButTotal < 0) {
                        dButTotal = 0;
                    }

                    // Each scan records the distance to the first 101 cell in its direction, or
                    // mapWidth / 2 when it reaches its limit without one; the 101 test runs first,
                    // so a 101 on the limit cell still gives its true distance. In the example
                    // above, a left scan with no 101 reports 60 though only 40 cells lie to the
                    // left.
                    int rButCount = 0;
                    int tempIndex;
                    for(tempIndex = x1; tempIndex <= rButTotal; ++tempIndex) {
                        if (tempIndex + mapWidth * y1 < map.length && map[tempIndex + mapWidth * y1] == 101) {
                            rButCount = tempIndex - x1;
                            break;
                        }

                        if (tempIndex + mapWidth * y1 < map.length && tempIndex == rButTotal) {
                            rButCount = mapWidth / 2;
                            break;
                        }

                        if (tempIndex + mapWidth * y1 >= map.length) {
                            rButCount = tempIndex - 1;
                            break;
                        }
                    }

                    int lButCount = 0;
                    int j;
                    for(j = x1; j >= lButTotal; --j) {
                        if (j + mapWidth * y1 < map.length && map[j + mapWidth * y1] == 101) {
                            lButCount = x1 - j;
                            break;
                        }

                        if (j + mapWidth * y1 < map.length && j == lButTotal) {
                            lButCount = mapWidth / 2;
                            break;
                        }

                        if (j + mapWidth * y1 >= map.length) {
                            lButCount = j + 1;
                            break;
                        }
                    }

                    // tempIndex is reused as the distance toward greater rows (logged as top_y),
                    // and upButCount below is the distance toward smaller rows (logged as down_y).
                    tempIndex = 0;
                    for(j = y1; j <= upButTotal; ++j) {
                        if (x1 + mapWidth * j < map.length && map[x1 + mapWidth * j] == 101) {
                            tempIndex = j - y1;
                            break;
                        }

                        if (x1 + mapWidth * j < map.length && j == upButTotal) {
                            tempIndex = mapWidth / 2;
                            break;
                        }

                        if (x1 + mapWidth * j >= map.length) {
                            tempIndex = j - 1;
                            break;
                        }
                    }

                    int k;
                    int upButCount = 0;
                    for(k = y1; k >= dButTotal; --k) {
                        if (x1 + mapWidth * k < map.length && map[x1 + mapWidth * k] == 101) {
                            upButCount = y1 - k;
                            break;
                        }

                        if (x1 + mapWidth * k < map.length && k == dButTotal) {
                            upButCount = mapWidth / 2;
                            break;
                        }

                        if (x1 + mapWidth * k >= map.length) {
                            upButCount = k;
                            break;
                        }
                    }

                    Log.i("info", "Result_left_x=" + lButCount + "right_x=" + rButCount + "top_y=" + tempIndex + "down_y=" + upButCount);
                    // The shorter distance picks each direction: right when the left distance is
                    // greater, else left, and greater rows when upButCount exceeds tempIndex, else
                    // smaller rows, so ties go left and toward smaller rows. Each branch then
                    // rescans only within the bounding box, not the half-width window.
                    if (lButCount > rButCount) {
                        if (upButCount > tempIndex) {
                            // If no 101 cell is met on a scan, its distance stays 0 and the other
                            // move is taken; if neither scan meets one, the point moves one
                            // column. For example, with the
                            // point at (40, 60), a 101 cell at column 43 gives k = 3, and one at
                            // row 65 gives ii = 5, so x becomes 44.
                            k = 0;

                            int ii;
                            for(ii = x1; ii < x3; ++ii) {
                                if (map[ii + mapWidth * y1] == 101) {
                                    k = ii - x1;
                                    break;
                                }
                            }

                            ii = 0;

                            for(int jj = y1; jj < y3; ++jj) {
                                if (map[x1 + mapWidth * jj] == 101) {
                                    ii = jj - y1;
                                    break;
                                }
                            }

                            // Each scan starts on the point's own cell, which is 0 or -49, so a
                            // hit gives a distance of at least 1 and a 0 only means nothing was
                            // found.
                            if ((k != 0 && k <= ii) || ii == 0) {
                                mapXY[0] = x1 + k + 1;
                            } else {
                                mapXY[1] = y1 + ii + 1;
                            }
                        } else {
                            k = 0;

                            int ii;
                            for(ii = x1; ii < x3; ++ii) {
                                if (map[ii + mapWidth * y1] == 101) {
                                    k = ii - x1;
                                    break;
                                }
                            }

                            ii = 0;

                            for(int jj = y1; jj > y2; --jj) {
                                if (map[x1 + mapWidth * jj] == 101) {
                                    ii = y1 - jj;
                                    break;
                                }
                            }

                            // Toward smaller rows: with the point at (40, 60), a 101 at column 43
                            // gives k = 3 and one at row 58 gives ii = 2, so y becomes 57.
                            if ((k != 0 && k <= ii) || ii == 0) {
                                mapXY[0] = x1 + k + 1;
                            } else {
                                mapXY[1] = y1 - ii - 1;
                            }
                        }
                    } else if (upButCount > tempIndex) {
                        // Left and toward greater rows: at (40, 60), a 101 at column 38 gives k =
                        // 2 and one at row 61 gives ii = 1, so y becomes 62; with ii = 3 instead,
                        // x becomes 37.
                        k = 0;

                        int ii;
                            for(ii = x1; ii > x2; --ii) {
                                if (map[ii + mapWidth * y1] == 101) {
                                    k = x1 - ii;
                                    break;
                                }
                            }

                        ii = 0;

                        for(int jj = y1; jj < y3; ++jj) {
                            if (map[x1 + mapWidth * jj] == 101) {
                                ii = jj - y1;
                                break;
                            }
                        }

                        if ((k != 0 && k <= ii) || ii == 0) {
                            mapXY[0] = x1 - k - 1;
                        } else {
                            mapXY[1] = y1 + ii + 1;
                        }
                    } else {
                        // Left and toward smaller rows; with no 101 met on either scan, the point
                        // moves to column x1 - 1.
                        k = 0;

                        int ii;
                            for(ii = x1; ii > x2; --ii) {
                                if (map[ii + mapWidth * y1] == 101) {
                                    k = x1 - ii;
                                    break;
                                }
                            }

                        ii = 0;

                        for(int jj = y1; jj > y2; --jj) {
                            if (map[x1 + mapWidth * jj] == 101) {
                                ii = y1 - jj;
                                break;
                            }
                        }

                        if ((k != 0 && k <= ii) || ii == 0) {
                            mapXY[0] = x1 - k - 1;
                        } else {
                            mapXY[1] = y1 - ii - 1;
                        }
                    }
                }

                return mapXY;
            } else {
                return mapXY;
            }
        } catch (Exception e) {
            // Any exception, such as an index outside the array, returns mapXY as it stands: the
            // caller's point, or the clamped point once it has been stored.
            Log.e("info", "getNewMapPoint:出错了 " + e.getMessage());
            return mapXY;
        }
    }
}
