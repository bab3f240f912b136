/*
 * Rebuilds one path from chunks: pathMerge stores each PathDto's points in a map keyed by absolute
 * position, needRequest tells the caller whether to fetch more, and toPath joins the stored point
 * lists in position order into one PathDto. A chunk with a different pathId drops everything
 * gathered and starts over. index marks how far the unbroken run from position 0 reaches, so
 * getIndex gives the next start position to ask for.
 */
package com.talsanor.smartlife.robot.bean;

import com.annimon.stream.Stream;
import com.talsanor.common.bean.map.PathDto;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.tuya.bean.PathPointDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AliPathMergeDto {

    /**
     * Overwritten by every merged chunk, even with 0, so it is always the latest reported total.
     */
    private int totalPoints;
    /**
     * End of the unbroken run of positions starting at 0; it only moves when a chunk starts at 0
     * or exactly here.
     */
    private int index;
    private int pathId;

    /**
     * Counts empty replies (totalPoints 0) in a row; any positive total sets it back to 0.
     */
    private int num0RequestCounts = 0;

    private final Map<Integer, List<Integer>> conMap = new ConcurrentHashMap<>();

    public int getIndex() {
        return index;
    }

    /**
     * totalPoints is not cleared here; the next merged chunk overwrites it.
     */
    public void init(int pathId) {
        num0RequestCounts = 0;
        this.pathId = pathId;
        this.index = 0;
        conMap.clear();
    }

    public void pathMerge(PathDto pathDto) {
        if (pathDto == null) {
            return;
        }
        if (pathDto.pathId != pathId) {
            init(pathDto.pathId);
        }
        totalPoints = pathDto.totalPoints;
        if (pathDto.totalPoints > 0) {
            num0RequestCounts = 0;
        } else {
            num0RequestCounts++;
        }
        for (int i = 0; i < pathDto.pointCounts; i++) {
            // A repeated position replaces the earlier list; get(i) runs up to pointCounts, so
            // points must hold that many lists.
            conMap.put(pathDto.startPos + i, pathDto.points.get(i));
        }
        if (pathDto.startPos == 0 || pathDto.startPos == index) {
            // Example: index 40 and a chunk at 40 with 20 points gives 60; a chunk at 80 is stored
            // but leaves index at 40. max keeps a resent chunk at 0 from moving index back.
            index = Math.max(index, pathDto.startPos + pathDto.pointCounts);
        }
    }

    public boolean needRequest() {
        // Stops after six empty replies in a row (count above 5); otherwise it keeps asking while
        // the total is 0 or the run is short of it.
        if (num0RequestCounts > 5) {
            // 重试5次空 避免卡住取消无限请求数据
            return false;
        }
        return totalPoints == 0 || index < totalPoints;
    }


    public PathDto toPath() {
        Iterator<Map.Entry<Integer, List<Integer>>> iterator = conMap.entrySet().iterator();
        List<PathPointDto> pointDtos = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<Integer>> entry = iterator.next();
            PathPointDto pointDto = new PathPointDto();
            pointDto.setIndex(entry.getKey());
            pointDto.setPoints(entry.getValue());
            pointDtos.add(pointDto);
        }
        List<List<Integer>> data = new ArrayList<>();
        // Map iteration is not in key order, so entries are sorted by position before their lists
        // are appended.
        Stream.of(pointDtos).sortBy(PathPointDto::getIndex).forEach(pathPointDto -> data.add(pathPointDto.getPoints()));
        PathDto pathDto = new PathDto();
        pathDto.pathId = pathId;
        pathDto.totalPoints = totalPoints;
        pathDto.path_3d = BeanUtil.toJson(data);
        pathDto.points = data;
        return pathDto;
    }

}
