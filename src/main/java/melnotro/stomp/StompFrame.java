package melnotro.stomp;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.WebSocket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class StompFrame {

    public static final FrameParser parser = new FrameParser(null);

    public final String command;
    public final Map<String, String> headers;
    public final String body;

    public StompFrame(String command, Map headers, String body) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(headers, "headers");
        this.command = command;
        this.headers = headers;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCommand() {
        return this.command;
    }

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final Boolean send(WebSocket webSocket) {
        if (webSocket != null) {
            return Boolean.valueOf(webSocket.send(toString()));
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.command);
        sb.append("\n");
        for (String str : this.headers.keySet()) {
            sb.append(str);
            sb.append(':');
            sb.append(this.headers.get(str));
            sb.append("\n");
        }
        sb.append("\n");
        String str2 = this.body;
        if (str2 != null) {
            sb.append(str2);
        }
        sb.append('\0');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder().apply(builderAction).toString()");
        return sb2;
    }

    public static final class FrameParser {
        public FrameParser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public FrameParser() {
        }

        public final StompFrame parse(String str) {
            String obj;
            String str2 = null;
            Map map;
            StringBuilder sb;
            List lines = new Regex("\n").split(str, 0);
            // Drop trailing empty lines
            int lineCount = lines.size();
            while (lineCount > 0 && ((String) lines.get(lineCount - 1)).length() == 0) {
                lineCount--;
            }
            List trimmedLines = lineCount > 0 ? CollectionsKt.take((Iterable) lines, lineCount) : CollectionsKt.emptyList();
            String[] strArr = (String[]) ((Collection) trimmedLines).toArray(new String[0]);
            StompFrame frame = null;
            if (strArr.length == 0) {
                return null;
            }
            int length = strArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (strArr[i].length() > 0) {
                    break;
                } else {
                    i++;
                }
            }
            if (strArr.length > i) {
                int i2 = i + 1;
                obj = strArr[i];
                map = new LinkedHashMap();
                while (i2 < strArr.length) {
                    if (strArr[i2].length() == 0) {
                        i2++;
                        break;
                    }
                    int i3 = i2 + 1;
                    String str5 = strArr[i2];
                    List parts = new Regex(":").split(str5, 2);
                    // Drop trailing empty parts
                    int partCount = parts.size();
                    while (partCount > 0 && ((String) parts.get(partCount - 1)).length() == 0) {
                        partCount--;
                    }
                    List trimmedParts = partCount > 0 ? CollectionsKt.take((Iterable) parts, partCount) : CollectionsKt.emptyList();
                    String[] strArr2 = (String[]) ((Collection) trimmedParts).toArray(new String[0]);
                    if (!map.containsKey(strArr2[0])) {
                        map.put(strArr2[0], strArr2.length > 1 ? strArr2[1] : "");
                    }
                    i2 = i3;
                }
                sb = new StringBuilder();
                int bodyStart = i2;
                while (i2 < strArr.length) {
                    int i4 = i2 + 1;
                    String str3 = strArr[i2];
                    if (i2 > bodyStart) {
                        sb.append('\n');
                    }
                    if (str3.length() > 0 && str3.charAt(str3.length() - 1) == '\0') {
                        String str4 = str3.substring(0, str3.length() - 1);
                        Intrinsics.checkNotNullExpressionValue(str4, "this as java.lang.String…ing(startIndex, endIndex)");
                        sb.append(str4);
                        break;
                    }
                    sb.append(str3);
                    i2 = i4;
                }
            } else {
                obj = null;
                map = null;
                sb = null;
            }
            if (obj != null) {
                if (map != null) {
                    if (sb != null) {
                        str2 = sb.toString();
                    }
                    frame = new StompFrame(obj, map, str2);
                }
            }
            return frame;
        }

        public final List<StompFrame> parseAll(String str) {
            Intrinsics.checkNotNullParameter(str, "datas");
            Regex regex = new Regex("\u0000\n" + "*");
            List chunks = regex.split(str, 0);
            // Drop trailing empty chunks
            int chunkCount = chunks.size();
            while (chunkCount > 0 && ((String) chunks.get(chunkCount - 1)).length() == 0) {
                chunkCount--;
            }
            List trimmedChunks = chunkCount > 0 ? CollectionsKt.take((Iterable) chunks, chunkCount) : CollectionsKt.emptyList();
            ArrayList arrayList = new ArrayList();
            for (String parse : (String[]) ((Collection) trimmedChunks).toArray(new String[0])) {
                StompFrame parse2 = StompFrame.parser.parse(parse);
                if (parse2 != null) {
                    arrayList.add(parse2);
                }
            }
            return arrayList;
        }
    }

}
