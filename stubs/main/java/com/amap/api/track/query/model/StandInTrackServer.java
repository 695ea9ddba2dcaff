// Stand-in for the AMap track SDK (猎鹰): the cloud side that its requests reach, kept in memory by
// AMapTrackClient. Not an SDK class. Terminals by name per service id (ids given out on creation),
// the points gathered for each terminal, and the answers to the request classes of this package,
// delivered to the listener on the main thread.
package com.amap.api.track.query.model;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInTrackServer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Long, Map<String, Long>> terminalsByService = new HashMap<>();
    /** Gathered points per terminal id: {lat, lng, time in ms}. */
    private final Map<Long, List<double[]>> pointsByTerminal = new HashMap<>();
    private long lastTid = 1000;

    public void queryTerminal(final QueryTerminalRequest request, final OnTrackListener listener) {
        mainHandler.post(() -> {
            if (request.sid <= 0 || isEmpty(request.terminal)) {
                listener.onParamErrorCallback(new ParamErrorResponse());
                return;
            }
            Long tid = terminals(request.sid).get(request.terminal);
            listener.onQueryTerminalCallback(new QueryTerminalResponse(true, "", tid == null ? 0 : tid));
        });
    }

    public void addTerminal(final AddTerminalRequest request, final OnTrackListener listener) {
        mainHandler.post(() -> {
            if (request.sid <= 0 || isEmpty(request.terminal)) {
                listener.onParamErrorCallback(new ParamErrorResponse());
                return;
            }
            Map<String, Long> terminals = terminals(request.sid);
            if (terminals.containsKey(request.terminal)) {
                // 20009: the terminal already exists
                listener.onCreateTerminalCallback(new AddTerminalResponse(false, 0));
                return;
            }
            long tid = ++lastTid;
            terminals.put(request.terminal, tid);
            listener.onCreateTerminalCallback(new AddTerminalResponse(true, tid));
        });
    }

    public void queryHistoryTrack(final HistoryTrackRequest request, final OnTrackListener listener) {
        mainHandler.post(() -> {
            if (request.sid <= 0 || request.startTime > request.endTime || request.page < 1 || request.pageSize < 1) {
                listener.onParamErrorCallback(new ParamErrorResponse());
                return;
            }
            if (!hasTerminal(request.sid, request.tid)) {
                listener.onHistoryTrackCallback(new HistoryTrackResponse("Terminal不存在", null));
                return;
            }
            List<double[]> found = new ArrayList<>();
            for (double[] point : points(request.tid)) {
                if (point[2] >= request.startTime && point[2] <= request.endTime) {
                    found.add(point);
                }
            }
            if (request.order == 1) {
                Collections.reverse(found);
            }
            ArrayList<Point> page = new ArrayList<>();
            int from = (request.page - 1) * request.pageSize;
            for (int i = from; i < found.size() && i < from + request.pageSize; i++) {
                page.add(new Point(found.get(i)[0], found.get(i)[1]));
            }
            listener.onHistoryTrackCallback(new HistoryTrackResponse("", new HistoryTrack(page)));
        });
    }

    public boolean hasTerminal(long sid, long tid) {
        return terminals(sid).containsValue(tid);
    }

    /** Records a gathered point; points are kept in time order. */
    public void addPoint(long tid, double lat, double lng, long time) {
        List<double[]> points = points(tid);
        int at = points.size();
        while (at > 0 && points.get(at - 1)[2] > time) {
            at--;
        }
        points.add(at, new double[] {lat, lng, time});
    }

    private Map<String, Long> terminals(long sid) {
        Map<String, Long> terminals = terminalsByService.get(sid);
        if (terminals == null) {
            terminals = new HashMap<>();
            terminalsByService.put(sid, terminals);
        }
        return terminals;
    }

    private List<double[]> points(long tid) {
        List<double[]> points = pointsByTerminal.get(tid);
        if (points == null) {
            points = new ArrayList<>();
            pointsByTerminal.put(tid, points);
        }
        return points;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
