/* Minecraft server API stand-in. */
package org.bukkit.util;

public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) {
	this.x = x;
	this.y = y;
	this.z = z;
    }

    public double getX() {
	return x;
    }

    public double getY() {
	return y;
    }

    public double getZ() {
	return z;
    }

    public Vector setX(double x) {
	this.x = x;
	return this;
    }

    public Vector setY(double y) {
	this.y = y;
	return this;
    }

    public Vector setZ(double z) {
	this.z = z;
	return this;
    }

    public Vector multiply(double m) {
	return setX(x * m).setY(y * m).setZ(z * m);
    }

    public Vector normalize() {
	return multiply(1 / Math.sqrt(x * x + y * y + z * z));
    }

    @Override
    public String toString() {
	// Rounds to two places in brackets, unlike Bukkit's plain x,y,z.
	return String.format("(%.2f, %.2f, %.2f)", x, y, z);
    }
}
