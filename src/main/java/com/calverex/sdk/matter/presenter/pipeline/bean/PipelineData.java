package com.calverex.sdk.matter.presenter.pipeline.bean;

import java.util.List;

/**
 * A command response as the pipelines return it: {"data": {"attributes": [...]}}, one entry per
 * attribute read, with an error code or the value.
 */
public class PipelineData {
    public CommandData data;

    public static class CommandData {
        public List<Attribute> attributes;

        public static class Attribute {
            public long clusterId;
            public long attributeId;
            public Integer code;
            public Object payload;
        }
    }
}
