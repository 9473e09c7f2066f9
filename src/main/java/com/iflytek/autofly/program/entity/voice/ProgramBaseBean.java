/*
 * Top-level program voice result: operation names the action, semantic leads to the slots, and
 * data leads to the album results.
 */
package com.iflytek.autofly.program.entity.voice;

/**
 * 节目语音语义：operation、semantic.slots、data.result
 */
public class ProgramBaseBean {
    private String operation;
    private SemanticBean semantic;
    private DataBean data;

    public String getOperation() {
        return operation;
    }

    public SemanticBean getSemantic() {
        return semantic;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // A null semantic prints as null slots instead of throwing, and data is left out of the
        // string.
        return "ProgramBaseBean{operation='" + operation + "', slots=" + (semantic == null ? null : semantic.slots) + "}";
    }

    public static class SemanticBean {
        private SlotsBeanX slots;

        public SlotsBeanX getSlots() {
            return slots;
        }
    }
}
