package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class SearchDetail implements Serializable {
}
