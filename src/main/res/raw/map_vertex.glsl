uniform mat4 aMatrix;
uniform float aPointSize;
attribute vec4 aPosition;
attribute vec2 aCoordinate;
attribute vec4 aColor;
varying vec2 vCoordinate;
varying vec4 vColor;
void main() {
    gl_Position = aMatrix * aPosition;
    gl_PointSize = aPointSize;
    vCoordinate = aCoordinate;
    vColor = aColor;
}
