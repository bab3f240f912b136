/*
 * Reassembles a path that arrives in chunks. pathMerge stores each chunk's points by absolute
 * position and tracks how far the unbroken run from position 0 reaches. needRequest tells the
 * caller whether more chunks should be fetched. toPath returns every stored point sorted by
 * position, each with a type value computed from its x and y. A chunk whose pathID differs from
 * the current one clears all stored state first, so chunks from two paths must not be mixed.
 */
package com.talsanor.smartlife.tuya.bean;

import com.annimon.stream.Stream;
import com.talsanor.common.bean.map.PathDto;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.tuyasdk.model.PathBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PathMergeDto {
    private int pathId;
    private int index;
    private int totalPoints;
    /**
     * Maps a position to its point list. A later chunk that covers the same position overwrites
     * the earlier entry.
     */
    private final Map<Integer, List<Integer>> conMap = new ConcurrentHashMap<>();
    /**
     * Counts consecutive merges whose totalPoints is zero or less. Any positive total resets it to
     * 0.
     */
    private int num0RequestCounts = 0;

    public int getIndex() {
        return index;
    }

    public void init(int pathId) {
        num0RequestCounts = 0;
        this.pathId = pathId;
        this.index = 0;
        conMap.clear();
    }

    public void pathMerge(PathBean pathDto) {
        if (pathDto.pathID != pathId) {
            init(pathDto.pathID);
        }

        // Kept even when it is zero or negative, since needRequest reads this latest value.
        totalPoints = pathDto.totalPoints;
        if (pathDto.totalPoints > 0) {
            num0RequestCounts = 0;
        } else {
            num0RequestCounts ++;
        }
        // posArray must hold at least pointCounts entries, or get(i) throws.
        for (int i = 0; i < pathDto.pointCounts; i++) {
            conMap.put(pathDto.startPos + i, pathDto.posArray.get(i));
        }
        // index grows only from a chunk that starts at 0 or at the current end. For example, from
        // index 0, a chunk at 0 with 50 points gives 50, then a chunk at 50 with 50 points gives
        // 100. A chunk at any other offset is stored but leaves index unchanged.
        if (pathDto.startPos == 0 || pathDto.startPos == index) {
            index = Math.max(index, pathDto.startPos + pathDto.pointCounts);
        }
    }

    public boolean needRequest() {
        // After six or more merges in a row without a positive total, requests stop even though
        // the path may be incomplete.
        if (num0RequestCounts > 5) {
            return false;
        }
        // A zero total keeps requesting. Otherwise requests continue until the unbroken run
        // reaches totalPoints.
        return totalPoints == 0 || index < totalPoints;
    }

    public PathDto toPath() {
        Iterator<Map.Entry<Integer, List<Integer>>> entryIterator = conMap.entrySet().iterator();
        List<PathPointDto> pathPointDtoList = new ArrayList<>();
        while (entryIterator.hasNext()) {
            Map.Entry<Integer, List<Integer>> entry = entryIterator.next();
            PathPointDto pathPointDto = new PathPointDto();
            pathPointDto.setIndex(entry.getKey());
            pathPointDto.setPoints(entry.getValue());
            pathPointDtoList.add(pathPointDto);
        }


        // Map iteration is not in position order, so entries are sorted by key. Positions never
        // received are skipped, not filled.
        List<List<Integer>> pointList = new ArrayList<>();
        Stream.of(pathPointDtoList)
                .sortBy(PathPointDto::getIndex)
                .forEach(pathPointDto -> {
                    pointList.add(pathPointDto.getPoints());
                });
        PathDto pathDto = new PathDto();
        pathDto.pathId = pathId;
        pathDto.totalPoints = totalPoints;
        pathDto.points = pointList;
        return pathIntent(pathDto);
    }

    /**
     * Each input point needs at least x and y, or get(0) or get(1) throws. The output replaces
     * each point with a new list [x, y, type].
     */
    private PathDto pathIntent(PathDto newPath) {
        List<List<Integer>> pointsList = newPath.points;
        int size = pointsList.size();
        List<List<Integer>> pointsListNew = new ArrayList<>();
        LogUtil.e("路径长度", size + "");
        for (int i = 0; i < size; i++) {
            int x = pointsList.get(i).get(0);
            int y = pointsList.get(i).get(1);
            // Java's % keeps the sign of the dividend, so negative results are shifted into 0..3.
            // For example, y = -3 gives -3, then 1.
            int xm4 = x % 4;
            if (xm4 < 0) {
                xm4 = xm4 + 4;
            }
            int ym4 = y % 4;
            if (ym4 < 0) {
                ym4 = ym4 + 4;
            }
            // type is 10*xm4 + ym4 when xm4 is 0, or when xm4 is 1 and ym4 is 0 to 2. Every other
            // combination gives 33. For example, x=5 and y=-3 give xm4 1 and ym4 1, so type is 11.
            int type = 33;
            if (xm4 == 0) {
                if (ym4 == 0) {
                    type = 0;
                } else if (ym4 == 1) {
                    type = 1;
                } else if (ym4 == 2) {
                    type = 2;
                } else {
                    type = 3;
                }
            } else if (xm4 == 1) {
                if (ym4 == 0) {
                    type = 10;
                } else if (ym4 == 1) {
                    type = 11;
                } else if (ym4 == 2) {
                    type = 12;
                } else {
                    type = 33;
                }
            } else {
                type = 33;
            }
            List<Integer> txy = new ArrayList<>();
            txy.add(x);
            txy.add(y);
            txy.add(type);
            pointsListNew.add(txy);

        }
        newPath.points = pointsListNew;
        return newPath;
    }

}
