/*
 * A four-level city and zone tree held as plain mutable beans, with no logic beyond getters,
 * setters and toString. The root holds a name and a list of ZoneBeanXX, each ZoneBeanXX holds an
 * id, a name and a list of ZoneBeanX, and each ZoneBeanX holds an id, a name and a list of
 * ZoneBean leaves. A leaf carries a code, an id and a name and has no further list. Every list
 * stays null until its setter is called.
 */
package com.edu.classroom.edulibrary.weather.entity;

import java.util.List;

/**
 * 城市信息
 */
public class CityEntity {

    private String name;
    /**
     * Children of the root; null until setZone runs, and toString then prints "zone=null".
     */
    private List<ZoneBeanXX> zone;

    public String getName() {
        return name;
    }

    public List<ZoneBeanXX> getZone() {
        return zone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZone(List<ZoneBeanXX> zone) {
        this.zone = zone;
    }

    @Override
    public String toString() {
        // Printing the root prints the whole tree, because List.toString calls toString on every
        // ZoneBeanXX, which in turn prints its ZoneBeanX list and then the ZoneBean leaves.
        return "CityEntity{" +
                "name='" + name + '\'' +
                ", zone=" + zone +
                '}';
    }

    /**
     * Second level of the tree: an id and name plus its own child list of ZoneBeanX.
     */
    public static class ZoneBeanXX {
        private String id;
        private String name;
        private List<ZoneBeanX> zone;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ZoneBeanX> getZone() {
            return zone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setZone(List<ZoneBeanX> zone) {
            this.zone = zone;
        }

        @Override
        public String toString() {
            return "ZoneBeanXX{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", zone=" + zone +
                    '}';
        }

        /**
         * Third level, nested inside ZoneBeanXX; same id, name and child list pattern, with
         * ZoneBean children.
         */
        public static class ZoneBeanX {
            private String id;
            private String name;
            private List<ZoneBean> zone;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ZoneBean> getZone() {
                return zone;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setZone(List<ZoneBean> zone) {
                this.zone = zone;
            }

            @Override
            public String toString() {
                return "ZoneBeanX{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", zone=" + zone +
                        '}';
            }

            /**
             * Leaf level: adds a code string and has no child list, so the recursive printing
             * stops here.
             */
            public static class ZoneBean {

                private String code;
                private String id;
                private String name;

                public String getCode() {
                    return code;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public String toString() {
                    // Prints id, name, then code, which is not the order the fields are declared
                    // in.
                    return "ZoneBean{" +
                            "id='" + id + '\'' +
                            ", name='" + name + '\'' +
                            ", code='" + code + '\'' +
                            '}';
                }
            }
        }
    }
}
