// Stands for kotlin.collections.MapsKt (second shrunk name); the members are Db.G_2's.
package Db;

public class MapsKt extends G_2 {}
