package com.talsanor.smartlife.model_3d.util;

/**
 * A part's own model transform, handed to GLEntity.drawSelf.
 */
public class ModelMatrix {
}
