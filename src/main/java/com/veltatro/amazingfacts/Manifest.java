package com.veltatro.amazingfacts;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
}
