/*
 * Converts a LineInfo stroke to and from the ProtoDraw trace messages. Encoding turns each
 * segment's pixel coordinates and the drawer width into dp. It wraps the points in a PointInfo,
 * then in a DTraceInfo that carries the sequence number, and returns the serialized bytes as
 * Base64 text. Decoding takes an already parsed DTraceInfo, not that text, and converts the units
 * back into pixels. lineWidth and type pass through both ways unconverted.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace;

import android.graphics.Color;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.libsocket.proto.ProtoDraw;
import com.talvavia.werewolfkill.util.Base64;

import java.util.ArrayList;
import java.util.List;

public class TraceTransformUtil {

    public static String encodeLineInfo(LineInfo info) {
        List<ProtoDraw.Point> points = new ArrayList<>(info.lines.size());
        for (Line line : info.lines) {
            ProtoDraw.Point point = ProtoDraw.Point.newBuilder()
                    .setBeginX(DimenUtil.floatPxToDp(line.startX))
                    .setBeginY(DimenUtil.floatPxToDp(line.startY))
                    .setEndX(DimenUtil.floatPxToDp(line.endX))
                    .setEndY(DimenUtil.floatPxToDp(line.endY))
                    .build();
            points.add(point);
        }

        ProtoDraw.PointInfo pointsInfo = ProtoDraw.PointInfo.newBuilder()
                .setColor(String.format("#%06X", (0xFFFFFF & info.color)))
                .setDrawerWidth(DimenUtil.pxToDp(info.drawerWidth))
                .setLineWidth(info.lineWidth)
                .setType(info.type)
                .addAllTrace(points)
                .build();

        ProtoDraw.DTraceInfo traceInfo = ProtoDraw.DTraceInfo.newBuilder()
                .setSeq(info.seq)
                .setDrawTrace(pointsInfo)
                .build();
        return Base64.encodeToString(traceInfo.toByteArray());
    }

    public static LineInfo decodeLineInfo(ProtoDraw.DTraceInfo info) {
        LineInfo lineInfo = new LineInfo();
        ProtoDraw.PointInfo pointsInfo = info.getDrawTrace();
        int count = pointsInfo.getTraceCount();
        lineInfo.seq = info.getSeq();
        lineInfo.lines = new ArrayList<>(count);
        lineInfo.drawerWidth = DimenUtil.dpToPx(pointsInfo.getDrawerWidth());
        lineInfo.lineWidth = pointsInfo.getLineWidth();
        lineInfo.type = pointsInfo.getType();
        // A color string that Color.parseColor rejects falls back to black instead of failing the
        // whole decode.
        try {
            lineInfo.color = Color.parseColor(pointsInfo.getColor());
        } catch (Exception e) {
            lineInfo.color = Color.BLACK;
        }
        // Points are read in index order, so segment order matches the encoded trace.
        for (int i = 0; i < count; i++) {
            Line line = new Line();
            ProtoDraw.Point point = pointsInfo.getTrace(i);
            line.startX = DimenUtil.dpToPxFloat(point.getBeginX());
            line.startY = DimenUtil.dpToPxFloat(point.getBeginY());
            line.endX = DimenUtil.dpToPxFloat(point.getEndX());
            line.endY = DimenUtil.dpToPxFloat(point.getEndY());
            lineInfo.lines.add(line);
        }
        return lineInfo;
    }

}
