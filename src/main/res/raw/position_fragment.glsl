precision mediump float;
void main() {
    vec2 d = gl_PointCoord - vec2(0.5);
    if (dot(d, d) > 0.25) discard;
    gl_FragColor = vec4(0.90, 0.22, 0.21, 1.0);
}
