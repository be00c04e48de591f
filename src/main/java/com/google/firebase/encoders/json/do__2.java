/*
 * An ObjectEncoder that hands each value and context to a static method of either the JSON or the
 * protobuf encoder builder. The choice depends on an int fixed at construction.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.ProtobufEncoder;

/**
 * 按 do__4 分派：0 交给 JsonDataEncoderBuilder，否则交给 ProtobufEncoder.Builder。
 */
public final class do__2 implements ObjectEncoder {
    public final int do__4;

    public do__2(int kind) {
        this.do__4 = kind;
    }

    @Override
    public final void encode(Object value, Object context) {
        // Both branches cast the context to ObjectEncoderContext and return nothing. Kind 0
        // selects the JSON builder and any other kind selects ProtobufEncoder.Builder.
        switch (this.do__4) {
            case 0:
                JsonDataEncoderBuilder.do__4(value, (ObjectEncoderContext) context);
                return;
            default:
                ProtobufEncoder.Builder.do__4(value, (ObjectEncoderContext) context);
                return;
        }
    }
}
