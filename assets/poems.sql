CREATE TABLE poems (Tab INTEGER, SerialNo INTEGER, Heading TEXT, Code TEXT, Poem TEXT, AudioTag TEXT, PoemType TEXT);
INSERT INTO poems VALUES (1, 1, 'Morning Song', 'M', 'The sun climbs slow over the fields,
and the well fills up with light.', 'poem01', 'Song');
INSERT INTO poems VALUES (1, 2, 'River', 'R', 'The river keeps no secrets,
it sings them all the way to the sea.', 'poem02', 'Verse');
INSERT INTO poems VALUES (1, 3, 'Moonlit Path', 'M', 'Walk softly, child,
the moon has laid a path for you.', 'poem03', 'Verse');
INSERT INTO poems VALUES (2, 4, 'Kite', 'K', 'Up goes my kite,
higher than the temple tower.', 'poem04', 'Rhyme');
INSERT INTO poems VALUES (2, 5, 'Lantern', 'L', 'A little lantern by the door
waits for father to come home.', 'poem05', 'Song');
INSERT INTO poems VALUES (2, 6, 'Little Drum', 'L', 'Tap, tap, the little drum,
the whole street dances.', NULL, 'Rhyme');
INSERT INTO poems VALUES (3, 7, 'Banyan Tree', 'B', 'The old banyan tree
holds the whole village in its shade.', 'poem07', 'Verse');
INSERT INTO poems VALUES (3, 8, 'Rain', 'R', 'Rain on the roof,
rain on the road, rain in my paper boat.', 'poem08', 'Rhyme');
INSERT INTO poems VALUES (4, 9, 'Goat and the Moon', 'G', 'The goat looked up
and asked the moon for grass.', 'poem09', 'Story');
INSERT INTO poems VALUES (4, 10, 'Harvest', 'H', 'Golden sheaves and singing hands,
the harvest has come home.', 'poem10', 'Song');
INSERT INTO poems VALUES (7, 11, 'Parrot', 'P', 'The green parrot repeats
every word that grandmother says.', 'poem11', 'Rhyme');
INSERT INTO poems VALUES (7, 12, 'Elephant Walk', 'E', 'Slow and grand the elephant walks,
the ground hums under its feet.', 'poem12', 'Verse');
INSERT INTO poems VALUES (8, 13, 'Seashell', 'S', 'Hold the seashell to your ear
and hear the far-off sea.', 'poem13', 'Verse');
INSERT INTO poems VALUES (8, 14, 'Tamarind', 'T', 'Sour and sweet, the tamarind,
we shared it on the way to school.', 'poem14', 'Song');
