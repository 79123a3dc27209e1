package com.prirero;

public enum Orientation {
	VERTICAL, HORIZONTAL
}
