package com.melrevia.common.socket.utils;

import com.melrevia.common.socket.entity.CommandBean;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The chat protocol's frame: int length of the rest, int op, int appId, int options, then the content as
 * UTF-8 (all big-endian).
 */
public class CommandUtils {

    private static final int HEADER = 12;

    public static byte[] serialize(CommandBean bean) throws IOException {
        byte[] content = bean.getContent() == null ? new byte[0] : bean.getContent().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(HEADER + 4 + content.length);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(HEADER + content.length);
        out.writeInt(bean.getOp() == null ? 0 : bean.getOp());
        out.writeInt(bean.getAppId() == null ? 0 : bean.getAppId());
        out.writeInt(bean.getOptions() == null ? 0 : bean.getOptions());
        out.write(content);
        out.flush();
        return bytes.toByteArray();
    }

    /** Reads one command, waiting for it; throws at the end of the stream. */
    public static CommandBean deserialize(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < HEADER) {
            throw new IOException("bad frame length " + length);
        }
        CommandBean bean = new CommandBean();
        bean.setOp(in.readInt());
        bean.setAppId(in.readInt());
        bean.setOptions(in.readInt());
        byte[] content = new byte[length - HEADER];
        in.readFully(content);
        bean.setContent(new String(content, StandardCharsets.UTF_8));
        return bean;
    }
}
